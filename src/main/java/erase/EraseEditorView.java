package erase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.calravik.app.R;
import java.util.ArrayList;

import eraser.EraseModeListener;

/**
 * The eraser's canvas: the picture, fitted and centred, that the finger works on. Modes (setMODE):
 * 0 move (no drawing; the layout's MultiTouchListener moves it), 1 erase along the finger,
 * 2 colour erase (a tap clears the touching pixels whose colour is within the threshold of the
 * tapped one), 3 lasso (a drawn loop; setInsideMode then keeps its inside or its outside),
 * 4 restore (paints the imported picture back). The brush acts offset pixels above the finger.
 * Each step goes into history; undo and redo (TaskDispatcher 22/23) put baseBitmap back and
 * replay the steps up to currentIndex (applyHistory).
 */
public class EraseEditorView extends View {
    /** The tapped point of the last colour erase, which MaskTask recomputes. */
    public static Point maskPreset;

    public Dialog loadingDialog;
    public boolean drawingEnabled;
    /** A MaskTask is running. */
    public boolean busy;
    /** The pixels the last colour erase cleared; null when the latest step is another. */
    public boolean[] mask;
    public Bitmap baseBitmap;
    public final ArrayList<Step> history = new ArrayList<>();
    public int currentIndex = -1;

    private EraseModeListener actionListener;
    private Bitmap picture;
    /** The picture before the last colour erase. */
    private Bitmap maskSource;
    private int mode = 1;
    private int radius = 20;
    private int offset;
    private int threshold = 30;
    private boolean insideMode = true;
    private Path stroke;
    private Path lasso;
    private Path pendingLasso;
    private final float[] last = new float[2];
    private float cursorX, cursorY;
    private boolean touching;
    private final Matrix toView = new Matrix();
    private final Matrix toPicture = new Matrix();
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** One replayable step: its mode, the path (erase, restore, lasso) or the tap (colour). */
    public static final class Step {
        final int mode;
        final Path path;
        final float width;
        final boolean inside;
        final Point point;
        int threshold;

        Step(int mode, Path path, float width, boolean inside, Point point, int threshold) {
            this.mode = mode;
            this.path = path;
            this.width = width;
            this.inside = inside;
            this.point = point;
            this.threshold = threshold;
        }
    }

    public EraseEditorView(Context context) {
        super(context);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(3f);
        line.setColor(0xFF6A3DE8);
    }

    /**
     * A new picture (a copy is kept, the caller may recycle its own) starts a new history; given
     * baseBitmap itself, only the working copy goes back to it.
     */
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != baseBitmap) {
            baseBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            history.clear();
            currentIndex = -1;
        }
        picture = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        mask = null;
        pendingLasso = null;
        fit();
        invalidate();
    }

    /** Replays the history up to currentIndex on the picture. */
    public void applyHistory() {
        for (int i = 0; i <= currentIndex && i < history.size(); i++) {
            apply(history.get(i));
        }
        mask = null;
        drawingEnabled = mode != 0;
        invalidate();
    }

    public Bitmap getFinalBitmap() {
        return picture == null ? null : picture.copy(Bitmap.Config.ARGB_8888, false);
    }

    public void setMODE(int mode) {
        this.mode = mode;
        pendingLasso = null;
    }

    public void setDrawingEnabled(boolean enabled) {
        drawingEnabled = enabled;
    }

    public void setActionListener(EraseModeListener listener) {
        actionListener = listener;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /** Keep the inside (true) or the outside of the loop; a loop waiting for it is cut now. */
    public void setInsideMode(boolean inside) {
        insideMode = inside;
        if (pendingLasso != null) {
            push(new Step(3, pendingLasso, 0, inside, null, 0));
            pendingLasso = null;
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        fit();
    }

    private void fit() {
        toView.reset();
        if (picture != null && getWidth() > 0 && getHeight() > 0) {
            float s = Math.min((float) getWidth() / picture.getWidth(), (float) getHeight() / picture.getHeight());
            toView.setScale(s, s);
            toView.postTranslate((getWidth() - picture.getWidth() * s) / 2, (getHeight() - picture.getHeight() * s) / 2);
        }
        toView.invert(toPicture);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (picture == null) {
            return;
        }
        canvas.drawBitmap(picture, toView, null);
        Path loop = touching && mode == 3 ? lasso : pendingLasso;
        if (loop != null) {
            Path shown = new Path(loop);
            shown.transform(toView);
            canvas.drawPath(shown, line);
        }
        if (touching && mode != 3) {
            canvas.drawCircle(cursorX, cursorY, radius * toView.mapRadius(1f), line);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drawing follows the mode: undo and redo (TaskDispatcher 22/23) switch drawingEnabled off
        // while they replay, and with nothing to replay nothing switches it on again.
        if (mode == 0 || picture == null) {
            return false;
        }
        cursorX = event.getX();
        cursorY = event.getY() - offset;
        float[] p = {cursorX, cursorY};
        toPicture.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                mask = null;
                if (mode == 3) {
                    lasso = new Path();
                    lasso.moveTo(p[0], p[1]);
                } else if (mode != 2) {
                    stroke = new Path();
                    stroke.moveTo(p[0], p[1]);
                    last[0] = p[0];
                    last[1] = p[1];
                    drawSegment(p);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 3) {
                    lasso.lineTo(p[0], p[1]);
                } else if (mode != 2) {
                    stroke.lineTo(p[0], p[1]);
                    drawSegment(p);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (mode == 2) {
                    push(new Step(2, null, 0, false, new Point((int) p[0], (int) p[1]), threshold));
                } else if (mode == 3) {
                    lasso.close();
                    pendingLasso = lasso;
                    // The inside and outside buttons shake: a tap on one cuts the loop.
                    for (int id : new int[]{R.id.ivInside, R.id.ivOutside}) {
                        ((Activity) getContext()).findViewById(id).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
                    }
                } else {
                    // The stroke is on the picture already; it only joins the history.
                    record(new Step(mode, stroke, radius * 2f, false, null, 0));
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void drawSegment(float[] p) {
        Path segment = new Path();
        segment.moveTo(last[0], last[1]);
        segment.lineTo(p[0] + 0.01f, p[1]);
        draw(mode, segment, radius * 2f);
        last[0] = p[0];
        last[1] = p[1];
    }

    /** Erase (mode 1) clears along the path; restore (4) paints the imported picture back. */
    private void draw(int mode, Path path, float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (mode == 4) {
            paint.setShader(new BitmapShader(baseBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        new Canvas(picture).drawPath(path, paint);
    }

    private void record(Step step) {
        while (history.size() > currentIndex + 1) {
            history.remove(history.size() - 1);
        }
        history.add(step);
        currentIndex = history.size() - 1;
        mask = null;
    }

    private void push(Step step) {
        record(step);
        apply(step);
        if (step.mode == 2) {
            maskPreset = step.point;
        }
    }

    private void apply(Step step) {
        if (step.mode == 2) {
            maskSource = picture.copy(Bitmap.Config.ARGB_8888, true);
            clear(flood(maskSource, step.point, step.threshold));
        } else if (step.mode == 3) {
            Path cut = new Path(step.path);
            cut.setFillType(step.inside ? Path.FillType.INVERSE_WINDING : Path.FillType.WINDING);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            new Canvas(picture).drawPath(cut, paint);
        } else {
            draw(step.mode, step.path, step.width);
        }
    }

    /** Clears the masked pixels of the picture and keeps the mask. */
    private void clear(boolean[] cleared) {
        int w = picture.getWidth(), h = picture.getHeight();
        int[] px = new int[w * h];
        picture.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            if (cleared[i]) {
                px[i] = 0;
            }
        }
        picture.setPixels(px, 0, w, 0, 0, w, h);
        mask = cleared;
    }

    /** The non-clear pixels joined to the seed whose channels differ from its by at most tolerance. */
    static boolean[] flood(Bitmap source, Point seed, int tolerance) {
        int w = source.getWidth(), h = source.getHeight();
        boolean[] out = new boolean[w * h];
        if (seed == null || seed.x < 0 || seed.y < 0 || seed.x >= w || seed.y >= h) {
            return out;
        }
        int[] px = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        int c = px[seed.y * w + seed.x];
        if (Color.alpha(c) == 0) {
            return out;
        }
        boolean[] seen = new boolean[w * h];
        int[] stack = new int[w * h];
        int top = 0;
        stack[top++] = seed.y * w + seed.x;
        seen[seed.y * w + seed.x] = true;
        while (top > 0) {
            int i = stack[--top];
            int q = px[i];
            if (Color.alpha(q) == 0 || Math.max(Math.abs(Color.red(q) - Color.red(c)),
                    Math.max(Math.abs(Color.green(q) - Color.green(c)), Math.abs(Color.blue(q) - Color.blue(c)))) > tolerance) {
                continue;
            }
            out[i] = true;
            int x = i % w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int n : next) {
                if (n >= 0 && n < w * h && !seen[n]) {
                    seen[n] = true;
                    stack[top++] = n;
                }
            }
        }
        return out;
    }

    /** MaskTask's work: the last colour erase again, from the same picture, with the threshold now set. */
    boolean[] recomputeMask(Point seed) {
        return flood(maskSource, seed, threshold);
    }

    /** MaskTask's result: the picture as before the last colour erase, less the new mask. */
    void applyMask(boolean[] newMask) {
        busy = false;
        if (mask == null || maskSource == null) {
            return;
        }
        picture = maskSource.copy(Bitmap.Config.ARGB_8888, true);
        clear(newMask);
        history.get(currentIndex).threshold = threshold;
        invalidate();
    }
}
