/*
 * Runs a screen that applies one of ten blur effects to a shared source bitmap and hands the
 * result back. onCreate binds the views into companion fields, takes the source from AvatarCache,
 * parses blur.json into ringModel and wires up the effect and option lists. onItemSelected, called
 * with an effect position, renders a processed copy into blurView and rebinds the three seek bars
 * through bindSeekBars. Saving writes blurView's drawing back to AvatarCache and finishes.
 * onCreate must run before any selection, because the views are lateinit and are only assigned
 * there.
 */
package com.calravik.app.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.calravik.app.Editor.BlurBrushView
import com.calravik.app.Editor.BlurView
import com.calravik.app.R
import com.calravik.app.constants.Config
import com.calravik.app.constants.Constants
import com.calravik.app.model.Datum
import com.calravik.app.model.RingModel
import com.google.gson.Gson
import listeners.ItemActionListener
import listeners.SelectionListener
import effects.BlurProcessor
import values.ValueHolder as DrawController
import filters.FilterManager
import filters.RendererConfig
import app.tasks.DialogItemClick
import util.TextFormatter
import app.listeners.BaseThemedActivity
import app.listeners.BlurSeekBarListener
import app.listeners.BlurShowConfigListener
import app.listeners.BlurSleepTask
import ui.BlurStrengthListener
import app.listeners.BlurTask
import app.adapters.EffectAdapter
import app.adapters.OptionAdapter
import app.callbacks.TaggedCallback as DrawControllerFactory
import cache.AvatarCache
import utils.AssetUtils

open class BlurActivity : BaseThemedActivity(), SelectionListener, ItemActionListener {

    /**
     * List of effects; onCreate gives it an EffectAdapter built from the first Datum of ringModel.
     */
    lateinit var blurRecycler: RecyclerView

    /**
     * Parsed from the blur.json resource in onCreate; stays null if parsing fails.
     */
    @JvmField
    var ringModel: RingModel? = null

    /**
     * True while the iConfig panel counts as shown; position 0 of onItemSelected and onAdjust set
     * it false when they hide that panel.
     */
    @JvmField
    var configShown: Boolean = true

    /**
     * Read from the Boolean extra "iFrom". On save it decides whether EditorActivity is started
     * again or this screen only finishes.
     */
    @JvmField
    var fromEditor: Boolean = false

    lateinit var optionAdapter: OptionAdapter

    lateinit var optionsRecycler: RecyclerView

    lateinit var offsetIcon: ImageView

    /**
     * Set only by positions 4 and 6 of onItemSelected, each time to a fresh FilterManager, so it
     * holds the manager from the latest such selection.
     */
    @JvmField
    var renderer: FilterManager? = null

    // Rebinds the seek bars for the selected effect
    fun bindSeekBars(mode: Int) {
        // Each setOnSeekBarChangeListener call replaces the bar's previous listener, so only the
        // latest mode reaches BlurStrengthListener. The offset and size bars get
        // BlurSeekBarListener with the fixed values 0 and 1 whatever the mode.
        blurSeekBar.setOnSeekBarChangeListener(BlurStrengthListener(this, mode))
        offsetSeekBar.setOnSeekBarChangeListener(BlurSeekBarListener(this, 0))
        sizeSeekBar.setOnSeekBarChangeListener(BlurSeekBarListener(this, 1))
    }

    // Renders the blur effect at the given position into the blur view
    final override fun onItemSelected(position: Int) {
        // Every branch except 1 and 2 follows the same order: set mode 0, store a bitmap in the
        // view's sourceBitmap, call refreshMatrixValues, call applyBlurShader, then call
        // bindSeekBars. The mode passed is the position minus one for positions 1 to 9 and 9 for
        // position 0; for example, position 4 binds mode 3. Positions outside 0 to 9 change
        // nothing.
        when (position) {
            0 -> {
                // Position 0 shows the unprocessed source. It is the only branch that also hides
                // iConfig, shows iBlur and clears configShown.
                val view = blurView
                view.mode = 0
                view.sourceBitmap = sourceBitmap
                view.refreshMatrixValues()
                blurView.applyBlurShader()
                configShown = false
                findViewById<View>(R.id.iConfig)!!.visibility = View.INVISIBLE
                findViewById<View>(R.id.iBlur)!!.visibility = View.VISIBLE
                bindSeekBars(9)
            }
            1 -> {
                // This branch sets no sourceBitmap itself and does not apply the shader.
                BlurTask(this, 0, 0).execute()
                bindSeekBars(0)
            }
            // Same hand-off as position 1, but with 1 as BlurTask's second argument.
            2 -> {
                BlurTask(this, 1, 0).execute()
                bindSeekBars(1)
            }
            3 -> {
                val view = blurView
                view.mode = 0
                // Applies BitmapEffects with the fixed argument 18 and the current blur progress,
                // so the output depends on blurSeekBar's value at the moment of selection.
                view.sourceBitmap = effects.BitmapEffects.apply(sourceBitmap, 18, blurSeekBar.progress, 0, 0)
                blurView.refreshMatrixValues()
                blurView.applyBlurShader()
                // The template "${4}" evaluates to the string "4", which is the single argument
                // BlurSleepTask receives.
                BlurSleepTask(this).execute("${4}")
                bindSeekBars(2)
            }
            4 -> {
                val manager = FilterManager(this)
                // The manager is kept in renderer after this call returns. Using RendererConfig(1)
                // here rather than RendererConfig(0) at position 6 is the only difference between
                // the two branches apart from the bind mode. In both, the radius comes from
                // blurSeekBar.
                renderer = manager
                manager.setSource(sourceBitmap)
                val filter = RendererConfig(1)
                filter.setRadius(blurSeekBar.progress)
                manager.addFilter(filter)
                val view = blurView
                view.mode = 0
                view.sourceBitmap = manager.render()
                blurView.refreshMatrixValues()
                blurView.applyBlurShader()
                bindSeekBars(3)
            }
            5 -> {
                val view = blurView
                view.mode = 0
                val bmp: Bitmap? = sourceBitmap
                // Three controllers are built and passed in array order to BlurProcessor.apply;
                // each is the target of a DrawControllerFactory, cast to DrawController. With blur
                // progress 30, the first gets offsets 48 and 30, the second gets offsets 48 and 50
                // with scale 24, and the third gets the fixed offsets 8 and 6.
                val canvases = arrayOfNulls<DrawController>(3)
                var v = DrawControllerFactory(2)
                v.setOffsetX(48.0f)
                v.setOffsetY(blurSeekBar.progress.toFloat())
                canvases[0] = v.target as DrawController
                v = DrawControllerFactory(2)
                v.setOffsetX(48.0f)
                v.setScale(24.0f)
                v.setOffsetY((blurSeekBar.progress + 20).toFloat())
                canvases[1] = v.target as DrawController
                v = DrawControllerFactory(1)
                v.setOffsetX(8.0f)
                v.setOffsetY(6.0f)
                canvases[2] = v.target as DrawController
                view.sourceBitmap = BlurProcessor.apply(bmp, *canvases)
                blurView.refreshMatrixValues()
                blurView.applyBlurShader()
                bindSeekBars(4)
            }
            6 -> {
                val manager = FilterManager(this)
                renderer = manager
                manager.setSource(sourceBitmap)
                val filter = RendererConfig(0)
                filter.setRadius(blurSeekBar.progress)
                manager.addFilter(filter)
                val view = blurView
                view.mode = 0
                view.sourceBitmap = manager.render()
                blurView.refreshMatrixValues()
                blurView.applyBlurShader()
                bindSeekBars(5)
            }
            7 -> {
                val view = blurView
                view.mode = 0
                val bmp = sourceBitmap
                // Two controllers built with argument 1, both scaled by the blur progress; the
                // second differs only by its extra Y offset of 9.
                val canvases = arrayOfNulls<DrawController>(2)
                var v = DrawControllerFactory(1)
                v.setOffsetX(24.0f)
                v.setScale(blurSeekBar.progress.toFloat())
                canvases[0] = v.target as DrawController
                v = DrawControllerFactory(1)
                v.setOffsetX(24.0f)
                v.setOffsetY(9.0f)
                v.setScale(blurSeekBar.progress.toFloat())
                canvases[1] = v.target as DrawController
                view.sourceBitmap = BlurProcessor.apply(bmp, *canvases)
                blurView.refreshMatrixValues()
                blurView.applyBlurShader()
                bindSeekBars(6)
            }
            8 -> {
                val view = blurView
                view.mode = 0
                val bmp: Bitmap? = sourceBitmap
                // Four controllers are built here. The third and fourth are given scale 0 and then
                // have strength set directly to the blur progress, and the fourth also takes that
                // progress as its Y offset.
                val canvases = arrayOfNulls<DrawController>(4)
                var v = DrawControllerFactory(3)
                v.setOffsetX(32.0f)
                canvases[0] = v.target as DrawController
                v = DrawControllerFactory(1)
                v.setOffsetX(32.0f)
                v.setScale(blurSeekBar.progress.toFloat())
                canvases[1] = v.target as DrawController
                v = DrawControllerFactory(3)
                v.setOffsetX(32.0f)
                v.setScale(0.0f)
                val strength = blurSeekBar.progress.toFloat()
                val controller = v.target as DrawController
                controller.strength = strength
                canvases[2] = controller
                v = DrawControllerFactory(1)
                v.setOffsetX(16.0f)
                v.setOffsetY(blurSeekBar.progress.toFloat())
                v.setScale(0.0f)
                val strength1 = blurSeekBar.progress.toFloat()
                val controller1 = v.target as DrawController
                controller1.strength = strength1
                canvases[3] = controller1
                view.sourceBitmap = BlurProcessor.apply(bmp, *canvases)
                blurView.refreshMatrixValues()
                blurView.applyBlurShader()
                bindSeekBars(7)
            }
            9 -> {
                val view = blurView
                view.mode = 0
                // sourceBitmap is forced non-null here; a null source throws after mode is set but
                // before the view's sourceBitmap is replaced.
                view.sourceBitmap = invertBitmap(sourceBitmap!!)
                blurView.refreshMatrixValues()
                blurView.applyBlurShader()
                bindSeekBars(8)
            }
        }
    }

    /**
     * Ignores position. It hides iConfig and passes iBlur to Config.iVisible only while
     * configShown is true, and does nothing when configShown is already false.
     */
    final override fun onAdjust(position: Int) {
        if (configShown) {
            configShown = false
            findViewById<View>(R.id.iConfig)!!.visibility = View.INVISIBLE
            Config.iVisible(findViewById<View>(R.id.iBlur))
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and setContentView, so whatever applyTheme sets is in place
        // before the layout is inflated.
        applyTheme()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blur)
        setupToolbar()
        intent.getStringExtra(Constants.OPEN)
        // The extras bundle must be non-null or this line throws; a missing "iFrom" key reads as
        // false.
        fromEditor = intent.extras!!.getBoolean("iFrom")
        // The display width in pixels is stored in the companion field screenWidth.
        val display: Display = windowManager.defaultDisplay
        val point = Point()
        display.getSize(point)
        screenWidth = point.x
        blurView = findViewById<BlurView>(R.id.blurry)!!
        // sourceBitmap is replaced only when AvatarCache holds a bitmap. Otherwise the companion
        // keeps whatever value it already had, and the blur preview below uses that value.
        val cached: Bitmap? = AvatarCache.cachedBitmap
        if (cached != null) {
            sourceBitmap = cached
        }
        offsetIcon = findViewById<ImageView>(R.id.iOffset)!!
        blurRecycler = findViewById<RecyclerView>(R.id.rvBlur)!!
        sizeSeekBar = findViewById<SeekBar>(R.id.sbSize)!!
        blurSeekBar = findViewById<SeekBar>(R.id.sbBlur)!!
        offsetSeekBar = findViewById<SeekBar>(R.id.sbOffset)!!
        brushView = findViewById<BlurBrushView>(R.id.brush)!!
        // The seek bars start from the view's own values: the blur bar from historyLimit, and the
        // size bar from baseStrokeWidth truncated to an Int.
        blurSeekBar.progress = blurView.historyLimit
        sizeSeekBar.progress = blurView.baseStrokeWidth.toInt()
        // Float division gives the brush the ratio of size progress to max; for example, 25 of 100
        // gives 0.25.
        brushView.setShapeRadiusRatio(sizeSeekBar.progress.toFloat() / sizeSeekBar.max)
        // Decodes the hund drawable and scales it to 120 by 120 pixels with filtering.
        thumbnailBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, R.drawable.hund), 120, 120, true)
        // Built from whatever sourceBitmap holds after the cache check above, blurred with
        // historyLimit converted to a Float.
        blurPreview = AssetUtils.blur(sourceBitmap, blurView.historyLimit.toFloat(), application)
        blurView.setupBitmaps()
        // A parse failure is only printed. The lines after it need ringModel to be non-null and to
        // have at least one entry in data; otherwise the !! or the index 0 throws.
        try {
            ringModel = Gson().fromJson(Config.iResource(this, "blur.json"), RingModel::class.java) as RingModel
        }
        catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        Log.e("ContentValues", "onCreate: iClicked ${ringModel!!.data}")
        val datum: Datum = ringModel!!.data[0]
        val effectAdapter = EffectAdapter(this, datum, R.drawable.iv_eraser, false, this, this, 0)
        blurRecycler.adapter = effectAdapter
        effectAdapter.clearSelection()
        optionsRecycler = findViewById<RecyclerView>(R.id.rvOptions)!!
        TextFormatter.apply(0, optionsRecycler)
        optionsRecycler.setHasFixedSize(true)
        optionAdapter = OptionAdapter(this, Config.eTool(this, R.array.bluIcon, R.array.bluTitle), DialogItemClick(this, effectAdapter, 23))
        optionsRecycler.adapter = optionAdapter
        // Clicks on ivClose go to a BlurShowConfigListener built with this activity.
        findViewById<View>(R.id.ivClose)!!.setOnClickListener(BlurShowConfigListener(this))
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_saved, menu)
        return true
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button behaves the same as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item.itemId == R.id.mSave) {
            // Only a non-null drawBitmap overwrites AvatarCache, so saving with nothing drawn
            // leaves the previously cached bitmap in place.
            val combinedMask: Bitmap? = blurView.drawBitmap
            if (combinedMask != null) {
                AvatarCache.cachedBitmap = combinedMask
            }
            var intent = Intent(this, EditorActivity::class.java)
            intent.putExtra("done", "done")
            // -1 is Activity.RESULT_OK. The intent carrying "done" serves as the result and, when
            // fromEditor is true, is also used to start EditorActivity anew before finishing.
            setResult(-1, intent)
            if (fromEditor) {
                startActivity(intent)
                finish()
            }
            else {
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The views and bitmaps below live in the companion, so they are static, shared by every
     * BlurActivity instance and reassigned by each onCreate. onItemSelected reads them from here.
     */
    companion object {

        /**
         * Blurred copy of sourceBitmap, made in onCreate.
         */
        @JvmField
        var blurPreview: Bitmap? = null

        /**
         * Input to every effect in onItemSelected; onCreate fills it from AvatarCache.
         */
        @JvmField
        var sourceBitmap: Bitmap? = null

        /**
         * Copy of the hund drawable scaled to 120 by 120, made in onCreate.
         */
        @JvmField
        var thumbnailBitmap: Bitmap? = null

        /**
         * Size of a [BlurBrushView] seekBar.
         */
        lateinit var sizeSeekBar: SeekBar

        /**
         * Its progress feeds most effect parameters in onItemSelected; onCreate sets it from
         * blurView.historyLimit.
         */
        lateinit var blurSeekBar: SeekBar

        lateinit var offsetSeekBar: SeekBar

        /**
         * Given the size bar's ratio of progress to max in onCreate.
         */
        lateinit var brushView: BlurBrushView

        /**
         * Width of a screen.
         */
        @JvmField
        var screenWidth: Int = 0

        /**
         * The blur view.
         */
        lateinit var blurView: BlurView

        /**
         * Inverts each colour channel while copying alpha: the matrix maps R to 255 minus R, does
         * the same for G and B, and keeps A. For example, a pixel (200, 10, 0) with alpha 128
         * becomes (55, 245, 255) with alpha 128. The result is a new ARGB_8888 bitmap of the same
         * size, and the input bitmap is not drawn into.
         */
        @JvmStatic
        fun invertBitmap(bitmap: Bitmap): Bitmap {
            val filter = ColorMatrixColorFilter(ColorMatrix(floatArrayOf(-1.0f, 0.0f, 0.0f, 0.0f, 255.0f, 0.0f, -1.0f, 0.0f, 0.0f, 255.0f, 0.0f, 0.0f, -1.0f, 0.0f, 255.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f)))
            val resultBitmap: Bitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            val canvas: Canvas = Canvas(resultBitmap)
            val paint: Paint = Paint()
            paint.colorFilter = filter
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
            return resultBitmap
        }
    }
}
