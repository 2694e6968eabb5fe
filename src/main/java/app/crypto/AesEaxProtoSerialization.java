package app.crypto;

import android.net.Uri;
import android.os.Bundle;

import app.flags.FlagRegistry;
import app.flags.FlagSource;
import app.messaging.StringPair;
import app.tasks.Continuation;
import app.tasks.ResultTask;
import app.tasks.SuccessContinuation;
import app.tasks.Task;
import app.taskutil.TaskResults;

import com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener;
import com.google.android.gms.internal.ads.a61;
import com.google.android.gms.internal.ads.a81;
import com.google.android.gms.internal.ads.aa1;
import com.google.android.gms.internal.ads.ab1;
import com.google.android.gms.internal.ads.b61;
import com.google.android.gms.internal.ads.c51;
import com.google.android.gms.internal.ads.ca1;
import com.google.android.gms.internal.ads.d61;
import com.google.android.gms.internal.ads.f70;
import com.google.android.gms.internal.ads.g3_2;
import com.google.android.gms.internal.ads.h81;
import com.google.android.gms.internal.ads.hc1;
import com.google.android.gms.internal.ads.j2_2;
import com.google.android.gms.internal.ads.j3_2;
import com.google.android.gms.internal.ads.jl1;
import com.google.android.gms.internal.ads.nd1;
import com.google.android.gms.internal.ads.nm0;
import com.google.android.gms.internal.ads.or;
import com.google.android.gms.internal.ads.ox;
import com.google.android.gms.internal.ads.qm;
import com.google.android.gms.internal.ads.r71;
import com.google.android.gms.internal.ads.rb1;
import com.google.android.gms.internal.ads.s;
import com.google.android.gms.internal.ads.s71;
import com.google.android.gms.internal.ads.u71;
import com.google.android.gms.internal.ads.v_2;
import com.google.android.gms.internal.ads.w2_2;
import com.google.android.gms.internal.ads.w_2;
import com.google.android.gms.internal.ads.za1;
import com.google.android.gms.internal.measurement.m8_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.internal.measurement.o8_2;
import com.google.android.gms.internal.measurement.p8_2;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.g0_2;

import org.json.JSONObject;

import retrofit2.Converter;

/**
 * Holds no instance fields, so the static instances are interchangeable except by identity.
 */
public final class AesEaxProtoSerialization implements FlagSource, w_2, f70, qm, s71, u71, nm0, SuccessContinuation, kotlin.coroutines.j_2, Converter, Continuation {
    public static AesEaxProtoSerialization lastInstance;
    public static final AesEaxProtoSerialization instanceB = new AesEaxProtoSerialization();
    public static final AesEaxProtoSerialization instanceC = new AesEaxProtoSerialization();
    public static final AesEaxProtoSerialization instanceD = new AesEaxProtoSerialization();
    public static final AesEaxProtoSerialization instanceE = new AesEaxProtoSerialization();
    public static final AesEaxProtoSerialization instanceF = new AesEaxProtoSerialization();
    public static final AesEaxProtoSerialization instanceG = new AesEaxProtoSerialization();
    public static final AesEaxProtoSerialization instanceH = new AesEaxProtoSerialization();
    public static final AesEaxProtoSerialization instanceI = new AesEaxProtoSerialization();
    public static final AesEaxProtoSerialization instanceJ = new AesEaxProtoSerialization();
    public static final AesEaxProtoSerialization instanceK = new AesEaxProtoSerialization();
    public static final AesEaxProtoSerialization instanceL = new AesEaxProtoSerialization();

    @Override
    public final Object zza_2() {
        List list = FlagRegistry.flags;
        ((o8_2) ((p8_2) m8_2.b.get())).getClass();
        return Long.valueOf(((Long) o8_2.g.a()).longValue());
    }

    @Override
    public final Object convert(Object value) {
        // This is a plain cast, so a non-g0_2 value throws ClassCastException and nothing is
        // copied.
        return (g0_2) value;
    }

    @Override
    public final s[] m(Uri uri, Map map) {
        int version = v_2.a;
        AtomicInteger counter = ox.u;
        // Unlike the two-object array in AesCtrHmacAeadProtoSerialization, this one also holds a
        // g3_2. A new array is made on every call.
        return new s[]{new j3_2(), new j2_2(), new g3_2()};
    }

    @Override
    public final Object k(JSONObject object) {
        return new or(object);
    }

    /**
     * A bundle with a "google.messenger" key gives a null result. A null bundle also gives null,
     * and any other bundle is returned as it is.
     */
    @Override
    public final ResultTask then(Object o) {
        Bundle bundle = (Bundle) o;
        return (bundle != null && bundle.containsKey("google.messenger")) ? TaskResults.forResult(null) : TaskResults.forResult(bundle);
    }

    @Override
    public final void j(Object o, w2_2 callback) {
        jl1 node = (jl1) o;
    }

    @Override
    public final void zza_8(Object o) {
        ((OnAdMetadataChangedListener) o).onAdMetadataChanged();
    }

    /**
     * Builds an AesEaxKey template. params.b goes into the inner AES params and params.a onto the
     * format. Variants map b to TINK, c to CRUNCHY and d to RAW, and any other variant throws.
     */
    @Override
    public final a81 g(c51 keyFormat) throws GeneralSecurityException {
        b61 params = (b61) keyFormat;
        r71 registry = d61.a;
        za1 builder = ab1.v();
        builder.g("type.googleapis.com/google.crypto.tink.AesEaxKey");
        nd1 builder2 = aa1.w();
        nd1 aesBuilder = ca1.w();
        aesBuilder.d();
        ca1.z((ca1) aesBuilder.b, params.b);
        ca1 aesParams = (ca1) aesBuilder.b();
        builder2.d();
        aa1.A((aa1) builder2.b, aesParams);
        builder2.d();
        aa1.B((aa1) builder2.b, params.a);
        builder.h(((aa1) builder2.b()).b());
        a61 defaultVariant = a61.b;
        a61 variant = params.c;
        rb1 prefix;
        if (defaultVariant.equals(variant)) {
            prefix = rb1.TINK;
        } else if (a61.c.equals(variant)) {
            prefix = rb1.CRUNCHY;
        } else if (a61.d.equals(variant)) {
            prefix = rb1.RAW;
        } else {
            throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
        }
        builder.e(prefix);
        return a81.a((ab1) builder.b());
    }

    /**
     * Every call wraps the key in a new hc1. A non-h81 key throws ClassCastException.
     */
    @Override
    public final Object f(o0_2 keyFormat) throws GeneralSecurityException {
        h81 key = (h81) keyFormat;
        return new hc1(key);
    }

    /**
     * The task result must be a StringPair, and only its second element is returned.
     */
    @Override
    public final Object then(Task result) {
        return ((StringPair) result.getResult()).second;
    }
}
