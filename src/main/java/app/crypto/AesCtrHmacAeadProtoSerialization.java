package app.crypto;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.appcompat.widget.h4_2;

import app.collection.NodeColor;
import app.collection.RedValueNode;
import app.collection.TreeNode;
import app.collection.ValueNode;
import app.components.ComponentFactory;
import app.flags.FlagRegistry;
import app.flags.FlagSource;
import app.pool.ChunkPool;
import app.supplier.Supplier;
import app.tasks.Continuation;
import app.tasks.Task;
import app.util.ImageFileSaver;
import app.visitor.NodeVisitor;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.c81;
import com.google.android.gms.internal.ads.f00;
import com.google.android.gms.internal.ads.f70;
import com.google.android.gms.internal.ads.gd1;
import com.google.android.gms.internal.ads.h71;
import com.google.android.gms.internal.ads.h81;
import com.google.android.gms.internal.ads.j2_2;
import com.google.android.gms.internal.ads.j3_2;
import com.google.android.gms.internal.ads.mq;
import com.google.android.gms.internal.ads.n91;
import com.google.android.gms.internal.ads.o81;
import com.google.android.gms.internal.ads.oa1;
import com.google.android.gms.internal.ads.oq;
import com.google.android.gms.internal.ads.ox;
import com.google.android.gms.internal.ads.r71;
import com.google.android.gms.internal.ads.rb1;
import com.google.android.gms.internal.ads.rp0;
import com.google.android.gms.internal.ads.rt0;
import com.google.android.gms.internal.ads.s;
import com.google.android.gms.internal.ads.t51;
import com.google.android.gms.internal.ads.u51;
import com.google.android.gms.internal.ads.u71;
import com.google.android.gms.internal.ads.w51;
import com.google.android.gms.internal.ads.w_2;
import com.google.android.gms.internal.ads.x50;
import com.google.android.gms.internal.ads.x51;
import com.google.android.gms.internal.ads.ym0;
import com.google.android.gms.internal.ads.z71;
import com.google.android.gms.internal.ads.zd1;
import com.google.android.gms.internal.measurement.m8_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.internal.measurement.o8_2;
import com.google.android.gms.internal.measurement.p8_2;
import com.google.firebase.iid.Registrar;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.j0_2;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * Acts as an empty tree node. It is its own left, right, min and max, has size 0, reports isEmpty,
 * is never red, and has null key and value.
 */
public final class AesCtrHmacAeadProtoSerialization implements MemoryCache, FlagSource, w_2, f70, rt0, h71, u71, Continuation, kotlin.coroutines.j_2, ComponentFactory, Converter, TreeNode {
    public static final AesCtrHmacAeadProtoSerialization instanceB = new AesCtrHmacAeadProtoSerialization();
    public static final AesCtrHmacAeadProtoSerialization instanceC = new AesCtrHmacAeadProtoSerialization();
    public static final AesCtrHmacAeadProtoSerialization instanceD = new AesCtrHmacAeadProtoSerialization();
    public static final AesCtrHmacAeadProtoSerialization instanceE = new AesCtrHmacAeadProtoSerialization();
    public static final AesCtrHmacAeadProtoSerialization instanceF = new AesCtrHmacAeadProtoSerialization();
    public static final AesCtrHmacAeadProtoSerialization instanceG = new AesCtrHmacAeadProtoSerialization();
    public static final AesCtrHmacAeadProtoSerialization instanceH = new AesCtrHmacAeadProtoSerialization();
    public static final AesCtrHmacAeadProtoSerialization instanceI = new AesCtrHmacAeadProtoSerialization();
    public static final AesCtrHmacAeadProtoSerialization instanceJ = new AesCtrHmacAeadProtoSerialization();
    public static final AesCtrHmacAeadProtoSerialization instanceK = new AesCtrHmacAeadProtoSerialization();
    public static final AesCtrHmacAeadProtoSerialization instanceA = new AesCtrHmacAeadProtoSerialization();

    private AesCtrHmacAeadProtoSerialization() {}

    /**
     * Only pooledByteStreams is checked for null. pool is not checked, and neither argument is
     * kept.
     */
    public AesCtrHmacAeadProtoSerialization(ChunkPool pool, rp0 pooledByteStreams) {
        ImageFileSaver.checkNotNullParameter(pooledByteStreams, "pooledByteStreams");
    }

    /**
     * Calls the supplier exactly once. A null result throws NullPointerException, and a
     * non-HslItem result throws ClassCastException.
     */
    public AesCtrHmacAeadProtoSerialization(Supplier memoryCacheParamsSupplier) {
        new WeakHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        if ((HslItem) memoryCacheParamsSupplier.get() == null) {
            throw new NullPointerException("mMemoryCacheParamsSupplier returned null");
        }
        SystemClock.uptimeMillis();
    }

    @Override
    public final Object zza_2() {
        List list = FlagRegistry.flags;
        ((o8_2) ((p8_2) m8_2.b.get())).getClass();
        return Long.valueOf(((Long) o8_2.q.a()).longValue());
    }

    /**
     * The empty node is its own child. Walks must stop on isEmpty(), because a null check on
     * children never ends them.
     */
    @Override
    public final TreeNode getLeft() {
        return this;
    }

    @Override
    public final int size() {
        return 0;
    }

    /**
     * Reads the whole body into memory before returning. The response is closed in finally even if
     * reading fails, and the result wraps the buffered copy, so it stays usable after the close.
     */
    @Override
    public final Object convert(Object value) throws IOException {
        ResponseBody response = (ResponseBody) value;
        try {
            Buffer buffer = new Buffer();
            response.source().readAll(buffer);
            MediaType contentType = response.contentType();
            long contentLength = response.contentLength();
            return new j0_2(contentType, contentLength, buffer);
        } finally {
            response.close();
        }
    }

    /**
     * An empty node has nothing to visit.
     */
    @Override
    public final void traverse(NodeVisitor visitor) {}

    @Override
    public final TreeNode getRight() {
        return this;
    }

    @Override
    public final TreeNode getMax() {
        return this;
    }

    @Override
    public final TreeNode getMin() {
        return this;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final Object getValue() {
        return null;
    }

    @Override
    public final Object getKey() {
        return null;
    }

    @Override
    public final void zza_8(Object o) {
        ((x50) o).zzr();
    }

    /**
     * Parses an AesCtrHmacAeadKey. The outer key, the inner AES-CTR key and the inner HMAC key
     * must all be version 0, and this is checked before any field is copied.
     */
    @Override
    public final o0_2 c(c81 keyData) throws GeneralSecurityException {
        r71 registry = x51.a;
        if (!((z71) keyData).a.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
        }
        try {
            if (false) {
                throw (zd1) null;
            }
            n91 keyProto = n91.y(((z71) keyData).c, gd1.b);
            if (keyProto.v() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            if (keyProto.z().v() != 0) {
                throw new GeneralSecurityException("Only version 0 keys inner AES CTR keys are accepted");
            }
            if (keyProto.A().v() != 0) {
                throw new GeneralSecurityException("Only version 0 keys inner HMAC keys are accepted");
            }
            ym0 builder = new ym0(0);
            builder.f(keyProto.z().B().h());
            builder.i(keyProto.A().B().h());
            builder.j(keyProto.z().A().v());
            builder.l(keyProto.A().A().v());
            oa1 hashType = keyProto.A().A().w();
            t51 hash;
            // Hash ordinals are not in size order. 1 maps to t51.b, 2 to t51.e, 3 to t51.d, 4 to
            // t51.f and 5 to t51.c, and any other ordinal throws. The serializer's matching names
            // are SHA1, SHA384, SHA256, SHA512 and SHA224.
            int ordinal = hashType.ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal == 5) {
                                hash = t51.c;
                            } else {
                                throw new GeneralSecurityException("Unable to parse HashType: " + hashType.a());
                            }
                        } else {
                            hash = t51.f;
                        }
                    } else {
                        hash = t51.d;
                    }
                } else {
                    hash = t51.e;
                }
            } else {
                hash = t51.b;
            }
            builder.e = hash;
            rb1 outputPrefix = ((z71) keyData).e;
            u51 variant;
            // Uses the same prefix map as the XChaCha20Poly1305 parser. Ordinals 2 and 4 both give
            // u51.c, and 0 or unknown ordinals throw.
            int ordinal1 = outputPrefix.ordinal();
            if (ordinal1 != 1) {
                if (ordinal1 != 2) {
                    if (ordinal1 == 3) {
                        variant = u51.d;
                    } else if (ordinal1 == 4) {
                        variant = u51.c;
                    } else {
                        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.a());
                    }
                } else {
                    variant = u51.c;
                }
            } else {
                variant = u51.b;
            }
            builder.f = variant;
            w51 params = builder.p();
            // The key is built from the parsed params, both inner key byte strings and keyData.f,
            // which is passed through as given.
            oq oqVar = new oq((mq) null);
            oqVar.b = params;
            oqVar.c = f00.e(keyProto.z().B().c());
            oqVar.d = f00.e(keyProto.A().B().c());
            oqVar.e = ((z71) keyData).f;
            return oqVar.f0();
        } catch (zd1 e) {
            throw new GeneralSecurityException("Parsing AesCtrHmacAeadKey failed");
        }
    }

    /**
     * The cast rejects any key that is not an h81. Apart from that, the key's contents do not
     * affect the returned object.
     */
    @Override
    public final Object f(o0_2 keyFormat) throws GeneralSecurityException {
        h81 key = (h81) keyFormat;
        return new o81(0);
    }

    /**
     * A successful task yields its result as a Bundle. On failure, a debug line is logged only
     * when the "Rpc" tag allows level 3, and an IOException "SERVICE_NOT_AVAILABLE" is always
     * thrown with the task's exception as the cause.
     */
    @Override
    public final Object then(Task result) throws IOException {
        if (result.isSuccessful()) {
            return (Bundle) result.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            String message = String.valueOf(result.getException());
            // The builder capacity of 22 is the length of "Error making request: ", so it fits the
            // message without growing.
            Log.d("Rpc", new StringBuilder(22 + message.length()).append("Error making request: ").append(message).toString());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", result.getException());
    }

    @Override
    public final boolean isRed() {
        return false;
    }

    @Override
    public final Object create(h4_2 container) {
        return Registrar._lambda$getComponents$1$Registrar(container);
    }

    /**
     * Inserting into an empty node needs no comparison and gives a new red node holding the pair.
     */
    @Override
    public final TreeNode insert(Object key, Object value, Comparator comparator) {
        return new RedValueNode(key, value);
    }

    /**
     * Removing from an empty node changes nothing.
     */
    @Override
    public final TreeNode remove(Object key, Comparator comparator) {
        return this;
    }

    @Override
    public final TreeNode copy(NodeColor color, ValueNode left, ValueNode right) {
        return this;
    }

    /**
     * Each call returns a new array of new objects, so callers may keep or change it.
     */
    @Override
    public final s[] m(Uri uri, Map map) {
        int version = com.google.android.gms.internal.ads.v_2.a;
        AtomicInteger counter = ox.u;
        return new s[]{new j3_2(), new j2_2()};
    }

    /**
     * Logs the JSON with 2-space indentation and returns the same object. toString(2) may throw
     * JSONException.
     */
    @Override
    public final Object zza_3(Object o) throws JSONException {
        JSONObject object = (JSONObject) o;
        zze.zza("Ad request signals:");
        zze.zza(object.toString(2));
        return object;
    }
}
