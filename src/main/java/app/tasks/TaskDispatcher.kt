/*
 * Runs one of twenty-nine numbered jobs, or a fallback job, picked by taskType. Each branch casts
 * the untyped payload to the type it needs. The jobs are: showing the soft keyboard, wiring a
 * database repository to its connection and replaying stored writes, opening a WebSocket and
 * pumping its outgoing frames, messaging token and preference upkeep, recycling bitmaps, and a set
 * of image-editor UI steps. Some branches feed each other: code 20 posts a code 19 dispatcher,
 * which starts a background thread whose task chain code 18 unwraps. Several editor branches share
 * the static Config.isFirst flag as a run-once guard.
 */
package app.tasks

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.ScreenTouchListener
import androidx.recyclerview.widget.DeliveryCallback
import app.actions.TypedHandler
import app.adapters.FilterAdapter
import app.auth.ConnectionShutdownListener
import app.auth.ListenableTokenProvider
import app.connection.ConnectionTask
import app.connection.PersistentConnection
import app.connection.WebSocketConnection
import app.core.AppInstance
import imaging.BitmapLoader
import app.database.AppCheckCallback
import app.database.ApplyUserMerge
import app.database.ApplyUserOverwrite
import app.database.AuthCallback
import app.database.InfoConstants
import app.database.Repository
import app.database.SyncTree
import app.database.SyncTreeValueProvider
import app.database.UserWriteRecord
import app.editor.ImportTask
import utils.AssetUtils
import app.ids.SenderIds
import app.images.BitmapHolder
import app.listeners.BackdropTask
import app.listeners.BlurTask
import app.listeners.BodyImageLoader
import app.listeners.DripTask
import app.listeners.EraseImportTask
import app.listeners.ExposureRunnable
import app.listeners.MotionRunnable
import app.listeners.NeonRunnable
import app.listeners.OverlayRunnable
import app.listeners.SilhouetteRunnable
import app.listeners.SkyTask
import app.listeners.DessyFilterThread
import app.messaging.PendingIntentWork
import app.messaging.SeekBarChangeHandler
import app.messaging.StoredToken
import app.messaging.TokenStore
import app.messaging.WebSocketHandshake
import app.prefs.PreferenceQueue
import app.strings.StringSizes
import app.text.StringConcat
import app.threads.BackgroundThread
import app.tools.RefineTool
import app.utilities.Assertions
import erase.EraseEditorView as EraseView
import app.websocket.WebSocketClient
import app.websocket.WebSocketException
import app.websocket.WebSocketWriter
import com.google.android.gms.internal.ads.hk0
import com.google.android.gms.internal.ads.o0_2
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.calravik.app.Editor.collage.CollageGridView
import com.calravik.app.R
import com.calravik.app.activities.BackdropActivity
import com.calravik.app.activities.BlurActivity
import com.calravik.app.activities.DessyActivity
import com.calravik.app.activities.DripActivity
import com.calravik.app.activities.ExposureActivity
import com.calravik.app.activities.MotionActivity
import com.calravik.app.activities.NeonActivity
import com.calravik.app.activities.OverlayActivity
import com.calravik.app.activities.SilhoutteActivity
import com.calravik.app.activities.SkyActivity
import com.calravik.app.constants.Config
import com.calravik.app.utils.ScaleImage
import com.calravik.app.utils.StartPointSeekBar
import java.io.DataInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.Locale

/**
 * Runs one of several tasks, chosen by [taskType], on [payload].
 */
class TaskDispatcher(val taskType:Int,val payload:Any): Runnable {
    /**
     * Dispatches purely on taskType, so any code other than 0 to 28 falls into the last branch,
     * which treats the payload as a SkyTask. A payload of the wrong type for its code fails with a
     * ClassCastException at the first cast.
     */
    override fun run() {
        when(taskType){
            0->{
                val view = payload as View
                val imm: InputMethodManager = view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The flag value 1 is InputMethodManager.SHOW_IMPLICIT, so the keyboard is
                // requested without forcing it. The view normally needs to have focus for the
                // request to take effect.
                imm.showSoftInput(view, 1)
            }
            1->{
                val repository = payload as Repository
                val info = repository.info
                // Host, namespace and secure flag from the repository info form the host
                // description that the persistent connection is later built with.
                val hostInfo = FilterAdapter(info.host, info.namespace, info.secure)
                val context = repository.context
                val platform = context.platform()
                val logWriter = context.logWriter
                val authTokenProvider = context.authTokenProvider
                // The auth provider and the app-check provider are each built with their own fresh
                // task runner, and the connection gets a third. Token fetches therefore never
                // share a runner with each other or with connection work.
                val authRunner = context.newTaskRunner()
                val authProvider = androidx.privacysandbox.ads.adservices.java.internal.CompletionCallback(
                    authTokenProvider, 4, authRunner
                )
                val appCheckTokenProvider = context.appCheckTokenProvider
                val appCheckRunner = context.newTaskRunner()
                val appCheckProvider = androidx.privacysandbox.ads.adservices.java.internal.CompletionCallback(
                    appCheckTokenProvider, 4, appCheckRunner
                )
                val connectionRunner = context.newTaskRunner()
                val userAgent = context.userAgent
                val app = context.app
                // Checked before the app's options are read, so a deleted app stops setup here
                // before any connection is created.
                app.checkNotDeleted()
                val appId = app.options.appId
                // getDir with mode 0 (MODE_PRIVATE) creates the app-private "sslcache" directory
                // if it does not exist yet. Its absolute path is handed to the connection context.
                val sslCacheDirectory = (context.platform().b as Context).applicationContext
                    .getDir("sslcache", 0).absolutePath
                val connectionContext = hk0(
                    logWriter, authProvider, appCheckProvider, connectionRunner, userAgent, appId, sslCacheDirectory
                )
                val connection = PersistentConnection(connectionContext, hostInfo, repository)
                (platform.d as AppInstance).addListener(ConnectionShutdownListener(connection))
                repository.connection = connection
                (context.authTokenProvider as ListenableTokenProvider).addTokenChangeListener(
                    context.eventTarget.runner, AuthCallback(repository)
                )
                (context.appCheckTokenProvider as ListenableTokenProvider).addTokenChangeListener(
                    context.eventTarget.runner, AppCheckCallback(repository)
                )
                // Initialized only after the connection is stored on the repository and the token
                // listeners are registered, so callbacks triggered by initialization find that
                // state in place.
                repository.connection.initialize()
                val serverTreeIds = o0_2(7)
                repository.infoHandler = TypedHandler(26)
                repository.disconnectHandler = retrofit2.a_2()
                repository.transactionQueue = com.google.common.collect.a0_2(2)
                val infoTreeIds = o0_2(7)
                // The info tree and the server tree are built with separate id sources and
                // different callbacks. Writes below are replayed only into the server tree.
                repository.infoSyncTree = SyncTree(context, infoTreeIds, AuthCallback(repository))
                repository.serverSyncTree = SyncTree(context, serverTreeIds, AppCheckCallback(repository))
                // Restore pending writes in id order
                val writes: List<UserWriteRecord> = Collections.emptyList()
                val serverValues = kotlinx.coroutines.t_2.j(repository.serverClock)
                // Starts at Long.MIN_VALUE so the first record always passes the ordering check.
                // Each later id must be strictly greater than the one before: ids 3, 5, 7 replay,
                // while 3 then 3 or 5 then 4 throws.
                var lastWriteId = Long.MIN_VALUE
                for (record in writes) {
                    // Each replayed write gets its own completion listener tied to the repository
                    // and the record, so server acknowledgements can be matched back to the write.
                    val writeListener = DeliveryCallback(repository, 4, record)
                    val writeId = record.writeId
                    if (lastWriteId >= writeId) {
                        throw IllegalStateException("Write ids were not in order.")
                    }
                    val isOverwrite = record.isOverwrite()
                    val logger = repository.logger
                    val path = record.path
                    // Overwrites go to the server with action "p" and the full value. Merges go
                    // with action "m" and a map of child values. Each is then applied locally in a
                    // persistence transaction, using a value resolved against the current server
                    // tree and the server clock values.
                    if (isOverwrite) {
                        if (logger.isDebugEnabled()) {
                            logger.debug(StringConcat.concat("Restoring overwrite with id ", record.writeId), null)
                        }
                        repository.connection.sendWrite(
                            "p", path.toWireFormat(), record.getOverwrite().toValue(true), null, writeListener
                        )
                        val overwrite = record.getOverwrite()
                        val resolved = kotlinx.coroutines.t_2.H(
                            overwrite, SyncTreeValueProvider(repository.serverSyncTree, path), serverValues
                        )
                        val syncTree = repository.serverSyncTree
                        val writePath = record.path
                        val writeNode = record.getOverwrite()
                        val id = record.writeId
                        Assertions.hardAssert("We shouldn't be persisting non-visible writes.", true)
                        // Running the local apply inside the persistence transaction keeps the
                        // stored state of the sync tree and its in-memory view changing together
                        // for this write id.
                        syncTree.persistence.runInTransaction(
                            ApplyUserOverwrite(syncTree, writePath, writeNode, id, resolved)
                        )
                    } else {
                        if (logger.isDebugEnabled()) {
                            logger.debug(StringConcat.concat("Restoring merge with id ", record.writeId), null)
                        }
                        repository.connection.sendWrite(
                            "m", path.toWireFormat(), record.getMerge().toValueMap(), null, writeListener
                        )
                        val resolved = kotlinx.coroutines.t_2.G(
                            record.getMerge(), repository.serverSyncTree, path, serverValues
                        )
                        val syncTree = repository.serverSyncTree
                        val writePath = record.path
                        val merge = record.getMerge()
                        val id = record.writeId
                        syncTree.persistence.runInTransaction(
                            ApplyUserMerge(syncTree, writePath, merge, id, resolved)
                        )
                    }
                    // Updated only after both the send and the local apply succeed, so a failure
                    // part way through leaves the ordering check based on the last fully restored
                    // write.
                    lastWriteId = writeId
                }
                // After setup both info flags start as false. Presumably they are raised later by
                // connection and auth callbacks.
                repository.updateInfo(InfoConstants.AUTHENTICATED, false)
                repository.updateInfo(InfoConstants.CONNECTED, false)
            }
            2->{
                val client = payload as WebSocketClient
                try {
                    // The socket is created outside the lock so that a slow connect does not block
                    // other threads that synchronize on the client.
                    val socket = client.createSocket()
                    synchronized(client) {
                        client.socket = socket
                        // If the client's state is 5 by the time the socket exists, the fresh
                        // socket is closed and the method returns. The finally block below still
                        // calls closeSocket on that path.
                        if (client.state == 5) {
                            try {
                                client.socket.close()
                            } catch (e: IOException) {
                                throw RuntimeException(e)
                            }
                            client.socket = null
                            return
                        }
                    }
                    val inputStream = socket.getInputStream()
                    val stream = DataInputStream(inputStream)
                    val outputStream = socket.getOutputStream()
                    // The handshake request is written before any response bytes are read. The
                    // response is then read one byte at a time so nothing past the blank line is
                    // consumed from the stream that the frame reader uses afterwards.
                    outputStream.write(client.handshake.requestBytes())
                    // Read the handshake response line by line until an empty line
                    var bytes = ByteArray(1000)
                    val lines = ArrayList<String>()
                    var handshakeDone = false
                    var length = 0
                    while (!handshakeDone) {
                        val read = stream.read()
                        if (read == -1) {
                            throw WebSocketException("Connection closed before handshake was complete")
                        }
                        // A line ends at CR followed by LF. The whole 1000-byte buffer is decoded,
                        // and trim drops every char at or below a space, which removes the CR LF
                        // and the unused zero bytes. Example: "HTTP/1.1 101\r\n" becomes "HTTP/1.1
                        // 101".
                        bytes[length] = read.toByte()
                        length++
                        if (bytes[length - 1].toInt() == 10 && bytes[length - 2].toInt() == 13) {
                            val line = String(bytes, WebSocketClient.CHARSET)
                            if (line.trim { it <= ' ' } == "") {
                                handshakeDone = true
                            } else {
                                lines.add(line.trim { it <= ' ' })
                            }
                            bytes = ByteArray(1000)
                            length = 0
                            continue
                        }
                        // A line that fills all 1000 bytes without reaching CR LF aborts the
                        // handshake rather than growing the buffer.
                        if (length == 1000) {
                            val message = "Unexpected long line in handshake: " + String(bytes, WebSocketClient.CHARSET)
                            throw WebSocketException(message)
                        }
                    }
                    // The first collected line must be the status line. Every remaining line is a
                    // header.
                    val statusLine = lines[0]
                    WebSocketHandshake.verifyStatusLine(statusLine)
                    lines.removeAt(0)
                    val headers = HashMap<String, String>()
                    for (line in lines) {
                        // Splitting with limit 2 keeps any later ": " inside the value. Names and
                        // values are lower-cased with Locale.US so comparisons do not depend on
                        // the device language. A repeated header keeps its last value. A line
                        // without ": " makes parts[1] throw, and the catch-all below reports it.
                        val parts = line.split(": ", limit = 2)
                        val name = parts[0]
                        val locale = Locale.US
                        headers.put(name.lowercase(locale), parts[1].lowercase(locale))
                    }
                    WebSocketHandshake.verifyHeaders(headers)
                    val writer = client.writer
                    // The writer channel and reader input are attached before the state becomes 3
                    // and the writer thread starts, so neither side ever sees a missing stream.
                    writer.channel = Channels.newChannel(outputStream)
                    client.reader.input = stream
                    client.state = 3
                    client.writer.thread.start()
                    // The open event is handed to the connection's executor, so the handler runs
                    // off this thread while readLoop blocks here until the connection ends.
                    val handler = client.eventHandler
                    (handler.connection as WebSocketConnection).executor.execute(ConnectionTask(handler, 0))
                    client.reader.readLoop()
                } catch (e: WebSocketException) {
                    client.eventHandler.onError(e)
                } catch (e: Throwable) {
                    val handler = client.eventHandler
                    val message = "error while connecting: " + e.message
                    handler.onError(WebSocketException(message, e))
                } finally {
                    client.closeSocket()
                }
            }
            3->{
                val writer = payload as WebSocketWriter
                try {
                    // take blocks until a buffer is queued. The loop ends once the writer is
                    // marked closed or this thread is interrupted.
                    while (!writer.closed && !Thread.interrupted()) {
                        val buffer = writer.queue.take() as ByteBuffer
                        writer.channel.write(buffer)
                    }
                    var index = 0
                    // Captures the queue size once, so only frames already queued at shutdown are
                    // flushed. Example: with 2 pending, exactly 2 take calls run, and later
                    // additions stay queued.
                    val pending = writer.queue.size
                    while (index < pending) {
                        val buffer = writer.queue.take() as ByteBuffer
                        writer.channel.write(buffer)
                        index++
                    }
                } catch (e: IOException) {
                    val error = WebSocketException("IO Exception", e)
                    val client = writer.client
                    client.eventHandler.onError(error)
                    // The socket is closed only while the client is in state 3, but shutdown is
                    // called after any write failure.
                    if (client.state == 3) {
                        client.closeSocket()
                    }
                    client.shutdown()
                } catch (e: InterruptedException) {
                    // Interrupted: stop writing
                }
            }
            4->{
                val work = payload as PendingIntentWork
                val action = work.intent.action
                // 61 is the combined length of the two fixed texts around the action: 41
                // characters before it and 20 after. The builder can then usually hold the whole
                // message without resizing.
                val capacity = StringSizes.capacityFor(action, 61)
                Log.w(
                    "FirebaseInstanceId",
                    StringBuilder(capacity).append("Service took too long to process intent: ").append(action)
                        .append(" App may get closed.").toString()
                )
                // The pending work is completed even though it timed out, so whoever waits on it
                // is released.
                work.completion.finish(null)
            }
            5->{
                val instanceId = ((payload as androidx.emoji2.text.s).e as FirebaseMessaging).b
                FirebaseInstanceId.b(instanceId.b)
                val senderId = SenderIds.defaultSenderId(instanceId.b)
                val store = FirebaseInstanceId.i
                val app = instanceId.b
                app.checkNotDeleted()
                // The default app uses an empty subtype. Any other app uses its persistence key,
                // so tokens of several apps stored in the same preferences do not collide.
                val subtype = if ("[DEFAULT]" == app.name) "" else app.persistenceKey()
                // The stored token is read while holding the store's lock, so a concurrent write
                // cannot change the preference mid-read.
                val token = synchronized(store) {
                    StoredToken.parse(store.preferences.getString(TokenStore.tokenKey(subtype, senderId, "*"), null))
                }
                if (instanceId.g(token)) {
                    // The flag is checked again under the instance's lock, so two threads that
                    // both passed the outer check do not both make the call.
                    synchronized(instanceId) {
                        if (!instanceId.g) {
                            instanceId.f(0L)
                        }
                    }
                }
            }
            6->{
                val queue = payload as PreferenceQueue
                // Holding the deque's lock while iterating stops other threads from changing the
                // items during serialization.
                synchronized(queue.items as ArrayDeque<*>) {
                    val editor = (queue.preferences as SharedPreferences).edit()
                    val key = queue.key as String
                    val builder = StringBuilder()
                    // Every item is followed by the separator, including the last. Example: items
                    // "a" and "b" with separator "," are stored as "a,b,".
                    for (item in queue.items as ArrayDeque<*>) {
                        builder.append(item as String)
                        builder.append(queue.separator as String)
                    }
                    // commit writes synchronously and blocks this thread until the preference is
                    // saved.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            7->{
                // Recycling frees the bitmap's pixel memory. Any later attempt to draw this bitmap
                // fails.
                val pic = (payload as BitmapHolder).bitmap as Bitmap
                pic.recycle()
            }
            8->{
                val pic = (payload as BitmapHolder).bitmap as Bitmap
                pic.recycle()
            }
            9->{
                // Sets up the refine tool once its activity has loaded. It binds the controls,
                // builds the paints and a drawing canvas, and hooks every listener to the tool
                // before showing the config panel.
                val tool = (payload as ImportTask).tool as RefineTool
                val activity = tool.activity
                activity.loading = false
                tool.compareButton = activity.findViewById<View>(R.id.ivCompare) as ImageView
                tool.closeButton = activity.findViewById<View>(R.id.iClosed) as ImageView
                tool.saveButton = activity.findViewById<View>(R.id.iSaved) as ImageView
                tool.valueSeekBar = activity.findViewById<View>(R.id.sbValue) as StartPointSeekBar
                tool.twoIconLayout = activity.findViewById<View>(R.id.iTwoIcon) as LinearLayout
                tool.configLayout = activity.findViewById<View>(R.id.iConfig) as RelativeLayout
                // Flag 1 is Paint.ANTI_ALIAS_FLAG and color -1 is opaque white. The solid and
                // dashed paints differ only in the dash effect.
                tool.strokePaint = Paint()
                tool.strokePaint.strokeWidth = 3.0f
                tool.strokePaint.style = Paint.Style.STROKE
                tool.strokePaint.flags = 1
                tool.strokePaint.color = -1
                tool.dashPaint = Paint()
                tool.dashPaint.strokeWidth = 3.0f
                tool.dashPaint.style = Paint.Style.STROKE
                tool.dashPaint.flags = 1
                tool.dashPaint.color = -1
                // The dash pattern is 15 pixels drawn, then 10 pixels skipped, starting at offset
                // 0.
                tool.dashPaint.pathEffect = DashPathEffect(floatArrayOf(15.0f, 10.0f), 0.0f)
                // A mutable ARGB_8888 copy is needed because a Canvas can only draw into a mutable
                // bitmap. Edits then never touch the source bitmap.
                tool.workingBitmap = tool.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true)
                tool.placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                tool.placeholderBitmap.recycle()
                // The canvas wraps the working copy, so strokes drawn through it change the bitmap
                // that the scale image shows.
                tool.canvas = Canvas(tool.workingBitmap)
                (activity.findViewById<View>(R.id.iTitles) as TextView).text =
                    activity.resources.getString(R.string.refine)
                val scaleImage: ScaleImage = tool.scaleImage
                scaleImage.setOnTouchInterface(tool)
                activity.confirmView.setOnClickListener(tool)
                activity.cancelView.setOnClickListener(tool)
                tool.closeButton.setOnClickListener(tool)
                tool.saveButton.setOnClickListener(tool)
                activity.imageContainer.setOnTouchListener(ScreenTouchListener(7, tool))
                // The seek bar starts at 50 before its change handler is attached, so this initial
                // value does not trigger the handler.
                tool.valueSeekBar.setProgress(50.0)
                tool.valueSeekBar.setOnSeekBarChangeListener(SeekBarChangeHandler(6, tool))
                tool.twoIconLayout.visibility = View.VISIBLE
                tool.configLayout.visibility = View.VISIBLE
                scaleImage.setImageBitmap(tool.workingBitmap)
                // Hides the bottom menu and the home menu and shows the config layout, which
                // switches the screen into refine mode. The closing log event records that it
                // opened.
                activity.bottomMenu.visibility = View.GONE
                activity.findViewById<View>(R.id.menuHome)!!.visibility = View.GONE
                activity.findViewById<View>(R.id.iConfig)!!.visibility = View.VISIBLE
                activity.logEvent("Refine - open")
            }
            10->{
                val pic = (payload as BitmapHolder).bitmap as Bitmap
                pic.recycle()
            }
            11->{
                val gridView = payload as CollageGridView
                // The highlight mode is only changed while a highlight is active. invalidate
                // schedules a redraw so the new mode becomes visible.
                if (gridView.highlightActive){
                    gridView.highlightMode = 5
                    gridView.invalidate()
                }
            }
            12->{
                // Config.isFirst acts as a shared one-shot flag. It is cleared only once an image
                // exists and right before segmentation starts, so a run with no image yet leaves
                // it set and a later run can try again.
                if (Config.isFirst) {
                    val listener:BackdropTask = payload as BackdropTask
                    if (listener.activity.primaryBgImage != null) {
                        Config.isFirst = false
                        BackdropActivity.startSegmentation(listener.activity)
                    }
                }
            }
            13->{
                val listener:BlurTask = payload as BlurTask
                // Each blur variant resets the mode to 0 and replaces the view's bitmap with a
                // processed version of BlurActivity's static source, using the seek bar's current
                // progress as the strength. Only then does it recompute the matrix values and
                // reapply the shader.
                BlurActivity.blurView.mode = 0
                BlurActivity.blurView.sourceBitmap = AssetUtils.blur(
                    BlurActivity.sourceBitmap, BlurActivity.blurSeekBar.progress.toFloat(), listener.activity.application
                )
                BlurActivity.blurView.refreshMatrixValues()
                BlurActivity.blurView.applyBlurShader()
            }
            14->{
                val listener:BlurTask = payload as BlurTask
                listener.activity
                BlurActivity.blurView.mode = 0
                // Same order of steps as the plain blur, but the bitmap comes from the effect
                // numbered 6.
                BlurActivity.blurView.sourceBitmap = effects.BitmapEffects.apply(
                    BlurActivity.sourceBitmap, 6, BlurActivity.blurSeekBar.progress
                )
                BlurActivity.blurView.refreshMatrixValues()
                BlurActivity.blurView.applyBlurShader()
            }
            15->{
                val listener:BlurTask = payload as BlurTask
                listener.activity
                BlurActivity.blurView.mode = 0
                // Same order of steps again, but with effect number 18 and two extra zero
                // arguments.
                BlurActivity.blurView.sourceBitmap = effects.BitmapEffects.apply(
                    BlurActivity.sourceBitmap, 18, BlurActivity.blurSeekBar.progress, 0, 0
                )
                BlurActivity.blurView.refreshMatrixValues()
                BlurActivity.blurView.applyBlurShader()
            }
            16->{
                (payload as BodyImageLoader).activity.loadImage()
            }
            17->{
                val toolSettingsRunnable:DessyFilterThread = payload as DessyFilterThread
                // Sets the image view to the filtered bitmap the thread has stored.
                toolSettingsRunnable.imageView.setImageBitmap(toolSettingsRunnable.bitmap)
            }
            18->{
                // Expects the thread's task to be a code 19 dispatcher, whose payload is a code 20
                // dispatcher, whose payload is the DessyActivity. Code 20 and code 19 build
                // exactly this chain. The result bitmap is then shown in the main image.
                val innerTask = ((payload as BackgroundThread).task as TaskDispatcher).payload
                ((innerTask as TaskDispatcher).payload as DessyActivity).mainImage
                    .setImageBitmap((innerTask.payload as DessyActivity).resultBitmap)
            }
            19->{
                val listener:DessyActivity = (payload as TaskDispatcher).payload as DessyActivity
                // firstLoad is cleared once a source bitmap exists, so the scale and background
                // thread run only once. The result is scaled to fit within 1024 by 1024 before the
                // thread starts.
                if (listener.firstLoad) {
                    if (listener.sourceBitmap != null) {
                        listener.firstLoad = false
                        listener.resultBitmap = BitmapLoader.scaleToFit(
                            listener.sourceBitmap!!,
                            1024,
                            1024
                        )
                        // Passes this dispatcher as the thread's task, which is the starting point
                        // of the chain that code 18 unwraps.
                        BackgroundThread(3, this).start()
                    }
                }
            }
            20->{
                val dessyActivity:DessyActivity = payload as DessyActivity
                // Posting to the main image's view queue defers code 19 until that view is ready
                // to handle the work on the UI thread.
                dessyActivity.mainImage.post(TaskDispatcher(19, this))
            }
            21->{
                if (Config.isFirst) {
                    if (DripActivity.scaledBitmap != null) {
                        Config.isFirst = false
                        val listener:DripTask = payload as DripTask
                        DripActivity.startSegmentation(listener.activity)
                    }
                }
            }
            22->{
                val eraseImportTask:EraseImportTask = payload as EraseImportTask
                val eraseView:EraseView = eraseImportTask.activity.editorView
                eraseView.drawingEnabled = false
                // Redo is possible only when a history entry exists past the current index.
                // Example: with 3 entries and index 1, the image is reset to the base bitmap, the
                // index moves to 2, and the history is applied again.
                var allowUndo = if (eraseView.currentIndex + 1 >= eraseView.history.size)true else false
                Log.i("testings",allowUndo.toString() + " Curindx " + eraseView.currentIndex + " " + eraseView.history.size)
                if (eraseView.currentIndex + 1 < eraseView.history.size) {
                    eraseView.setImageBitmap(eraseView.baseBitmap)
                    eraseView.currentIndex++
                    eraseView.applyHistory()
                    eraseView.history.size
                }
            }
            23->{
                val eraseImportTask:EraseImportTask = payload as EraseImportTask
                val eraseView:EraseView = eraseImportTask.activity.editorView
                // Drawing is turned off, and the image is reset to the base bitmap before the
                // index check, so the reset happens even when there is nothing to undo.
                eraseView.drawingEnabled = false
                eraseView.setImageBitmap(eraseView.baseBitmap)
                Log.i("testings","Performing UNDO Curindx " + eraseView.currentIndex + "  " + eraseView.history.size)
                var i: Int = eraseView.currentIndex;
                // Undo steps the index back by one only from 0 or above, so the lowest value it
                // reaches is -1. Example: index 0 becomes -1, and the history is then applied from
                // that index.
                if (i >= 0) {
                    eraseView.currentIndex = i - 1;
                    eraseView.applyHistory();
                    Log.i("testings"," Curindx " + eraseView.currentIndex + "  " + eraseView.history.size)
                }
            }
            24->{
                if (Config.isFirst) {
                    val listener:ExposureRunnable = payload as ExposureRunnable
                    // Like the other segmentation starters, this branch only clears the shared
                    // flag once the activity's image is ready.
                    if (listener.activity.scaledBitmap != null) {
                        Config.isFirst = false
                        ExposureActivity.runSegmentation(listener.activity)
                    }
                }
            }
            25->{
                if (Config.isFirst) {
                    // Here the readiness check reads a static bitmap on the activity class, and
                    // the payload is cast only after the check passes.
                    if (MotionActivity.originalBitmap != null) {
                        Config.isFirst = false
                        val listener:MotionRunnable = payload as MotionRunnable
                        MotionActivity.initImage(listener.activity)
                    }
                }
            }
            26->{
                if (Config.isFirst) {
                    if (NeonActivity.segmentedBitmap != null) {
                        Config.isFirst = false
                        val listener:NeonRunnable = payload as NeonRunnable
                        NeonActivity.initSegmentation(listener.activity)
                    }
                }
            }
            27->{
                if (Config.isFirst) {
                    val listener:OverlayRunnable = payload as OverlayRunnable
                    if (listener.activity.sourceBitmap != null) {
                        Config.isFirst = false
                        OverlayActivity.prepareLayers(listener.activity)
                    }
                }
            }
            28->{
                if (Config.isFirst) {
                    if (SilhoutteActivity.inputBitmap != null) {
                        Config.isFirst = false
                        val listener:SilhouetteRunnable = payload as SilhouetteRunnable
                        SilhoutteActivity.segmentImage(listener.activity)
                    }
                }
            }
            else->{
                val listener:SkyTask = payload as SkyTask
                // The fallback uses the activity's own adsEnabled flag, not Config.isFirst, as its
                // one-shot guard. The flag is cleared only when a current bitmap exists, and
                // segmentation then starts.
                if (listener.activity.adsEnabled && listener.activity.currentBitmap != null) {
                    listener.activity.adsEnabled = false
                    SkyActivity.startSegmentation(listener.activity)
                }
            }

        }
    }

}
