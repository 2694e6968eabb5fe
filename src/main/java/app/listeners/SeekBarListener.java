/*
 * Seek bar listener for EraseActivity, where id names the slider it serves. While the user drags,
 * the shared tvValue label is visible and shows the progress followed by " %"; it is hidden again
 * when the touch ends. Id 0 sets the radius on editorView and ids other than 0 and 1 set its
 * offset. Id 1 applies its threshold only when the touch stops and then recomputes the mask with a
 * MaskTask.
 */
package app.listeners;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calravik.app.R;
import com.calravik.app.activities.EraseActivity;
import erase.EraseEditorView;
import erase.MaskTask;
import util.TextFormatter;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final int id;
   public final EraseActivity activity;

   public SeekBarListener(EraseActivity activity, int id) {
      this.id = id;
      this.activity = activity;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
      int mode = id;
      TextView valueText;
      if (mode != 0) {
         if (mode != 1) {
            if (mode != 2) {
               if (mode != 3) {
                  valueText = (TextView)activity.findViewById(R.id.tvValue);
                  TextFormatter.setValueText(i, " %", valueText);
                  EraseEditorView editorView = activity.editorView;
                  // A null editorView skips only the view update; the label still changes.
                  if (editorView != null) {
                     // Offset is progress minus 150, so progress 0 gives -150, 150 gives 0 and 300
                     // gives +150, while the label still shows the raw progress.
                     editorView.setOffset(i - 150);
                     activity.editorView.invalidate();
                  }
               } else {
                  valueText = (TextView)activity.findViewById(R.id.tvValue);
                  TextFormatter.setValueText(i, " %", valueText);
                  EraseEditorView editorView = activity.editorView;
                  if (editorView != null) {
                     editorView.setOffset(i - 150);
                     activity.editorView.invalidate();
                  }
               }
            } else {
               valueText = (TextView)activity.findViewById(R.id.tvValue);
               TextFormatter.setValueText(i, " %", valueText);
               EraseEditorView editorView = activity.editorView;
               if (editorView != null) {
                  editorView.setOffset(i - 150);
                  activity.editorView.invalidate();
               }
            }
         } else {
            // Id 1 only updates the label while dragging. Its threshold is applied once in
            // onStopTrackingTouch, so the mask is recomputed once per drag rather than on every
            // step.
            valueText = (TextView)activity.findViewById(R.id.tvValue);
            TextFormatter.setValueText(i, " %", valueText);
         }
      } else {
         valueText = (TextView)activity.findViewById(R.id.tvValue);
         TextFormatter.setValueText(i, " %", valueText);
         EraseEditorView editorView = activity.editorView;
         if (editorView != null) {
            // Radius is progress plus 2, so progress 0 still gives radius 2.
            editorView.setRadius(i + 2);
            activity.editorView.invalidate();
         }
      }

   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
      int mode = id;
      if (mode != 0) {
         if (mode != 1) {
            if (mode != 2) {
               if (mode != 3) {
                  // Every id shows the same label, and onProgressChanged writes its text.
                  activity.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);
               } else {
                  activity.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);
               }
            } else {
               activity.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);
            }
         } else {
            activity.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);
         }
      } else {
         activity.findViewById(R.id.tvValue).setVisibility(View.VISIBLE);
      }

   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
      int mode = id;
      if (mode != 0) {
         if (mode != 1) {
            if (mode != 2) {
               if (mode != 3) {
                  activity.findViewById(R.id.tvValue).setVisibility(View.GONE);
               } else {
                  activity.findViewById(R.id.tvValue).setVisibility(View.GONE);
               }
            } else {
               activity.findViewById(R.id.tvValue).setVisibility(View.GONE);
            }
         } else {
            activity.findViewById(R.id.tvValue).setVisibility(View.GONE);
            EraseEditorView editorView = activity.editorView;
            if (editorView != null) {
               // Threshold is progress plus 10; for example, progress 25 gives 30.
               editorView.setThreshold(seekBar.getProgress() + 10);
               EraseEditorView currentView = activity.editorView;
               // recompute the mask unless a run is already in progress
               if (currentView.mask != null && !currentView.busy) {
                  // Setting busy before execute means a second release during a run finds busy set
                  // and starts no second task. A null mask skips the run entirely. The task uses
                  // the shared EraseEditorView.maskPreset.
                  currentView.busy = true;
                  new MaskTask(currentView, EraseEditorView.maskPreset, 0).execute(new Void[0]);
               }
            }
         }
      } else {
         activity.findViewById(R.id.tvValue).setVisibility(View.GONE);
      }

   }
}
