/*
 * Dispatches on mode to unrelated jobs, each casting payload to the type that job expects, so a
 * payload that doesn't match its mode throws ClassCastException. Mode 0 moves a StoriesTimerTask's
 * pager forward. Mode 1 calls a() on manager.f while holding its monitor and wakes one waiter.
 * Mode 2 deletes a GL texture. Modes 3 and 4 both call l(). Mode 5 removes entries from a queue
 * and hands them on. Any other mode resizes a pool.
 */
package app.listeners;

import android.opengl.GLES20;

import androidx.viewpager.widget.ViewPager;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class TaskRunner implements Runnable {

    public final int mode;
    public final Object payload;

    public TaskRunner(int type, Object payload) {
        this.mode = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int i = mode;
        Object object = payload;
        switch (i) {
            case 0:
                StoriesTimerTask timerTask = ((StoriesTimerTask) object);
                int num = timerTask.activity.adapter.getCount();
                // On the last page it wraps to page 0, otherwise it moves to the next page, with
                // animation either way. For example, with 5 pages, page 4 goes to 0 and page 2
                // goes to 3.
                if (timerTask.activity.pager.getCurrentItem() == num - 1) {
                    ViewPager viewPager = timerTask.activity.pager;
                    viewPager.setCurrentItem(0, true);
                } else {
                    ViewPager viewPager = timerTask.activity.pager;
                    int position = viewPager.getCurrentItem() + 1;
                    viewPager.setCurrentItem(position, true);
                }
                break;
            case 1:
                ma.n_2 manager = ((ma.n_2) object);
                // notify may only be called while holding f's monitor, hence the synchronized
                // block. It wakes at most one thread waiting on f.
                synchronized (manager.f) {
                    manager.f.a();
                    manager.f.notify();
                }
                break;
            case 2:
                ma.o_2 texture = (ma.o_2) object;
                // GL calls need a thread with the GL context current. After the delete, c holds -1
                // in place of the deleted id.
                GLES20.glDeleteTextures(1, new int[]{texture.c}, 0);
                texture.c = -1;
                break;
            case 3:
                na.c_2 imageWaterMarkManager2 = (na.c_2) object;
                imageWaterMarkManager2.l();
                break;
            case 4:
                imageWaterMarkManager2 = (na.c_2) object;
                imageWaterMarkManager2.l();
                break;
            case 5:
                rx.internal.schedulers.a_2 worker = (rx.internal.schedulers.a_2) object;
                ConcurrentLinkedQueue queue = worker.c;
                // Walks the queue in order, removing each entry whose j is at or before now and
                // passing it to worker.d.d. It stops at the first entry with a later j, so entries
                // behind that one are not checked. If remove returns false, the entry is already
                // gone and is not passed on.
                if (!queue.isEmpty()) {
                    long now = System.nanoTime();
                    for (rx.internal.schedulers.d_2 action : (ConcurrentLinkedQueue<rx.internal.schedulers.d_2>) queue) {
                        if (action.j <= now) {
                            if (queue.remove(action)) {
                                worker.d.d(action);
                            }
                        } else {
                            break;
                        }
                    }
                }
                break;
            default:
                // Keeps the pool size between its minimum and maximum.
                final rx.internal.util.a_2 thiz = (rx.internal.util.a_2) object;
                // Below the minimum b, it fills up to the maximum c, not just to b. For example,
                // with b 4, c 16 and 2 entries, it adds 14. Above c it polls off the excess, so 20
                // entries drop to 16. Sizes from b to c are left alone.
                int size = thiz.a.size();
                if (size < thiz.b) {
                    int count = thiz.c - size;
                    for (i = 0; i < count; i++) {
                        Queue q = thiz.a;
                        rx.internal.util.unsafe.a_2 buffer;
                        // Field f selects the buffer class: 0 builds p_2 and any other value
                        // builds j_2, both given e_2.d.
                        switch (((rx.internal.util.d_2) thiz).f) {
                            case 0:
                                buffer = new rx.internal.util.unsafe.p_2(rx.internal.util.e_2.d);
                                break;
                            default:
                                buffer = new rx.internal.util.unsafe.j_2(rx.internal.util.e_2.d);
                                break;
                        }
                        q.add(buffer);
                    }
                } else {
                    int max = thiz.c;
                    if (size > max) {
                        int excess = size - max;
                        for (i = 0; i < excess; i++) {
                            thiz.a.poll();
                        }
                    }
                }
                break;
        }
    }
}
