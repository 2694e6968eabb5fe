package app.crypto;

import androidx.appcompat.widget.h4_2;

import app.components.ComponentFactory;
import app.flags.FlagRegistry;
import app.flags.FlagSource;
import app.loader.Loader;
import app.loader.LoaderFactory;
import app.loader.LoaderRegistry;
import app.loader.UnitLoader;

import com.google.android.gms.internal.ads.a81;
import com.google.android.gms.internal.ads.ab1;
import com.google.android.gms.internal.ads.c51;
import com.google.android.gms.internal.ads.c81;
import com.google.android.gms.internal.ads.d50;
import com.google.android.gms.internal.ads.f00;
import com.google.android.gms.internal.ads.f70;
import com.google.android.gms.internal.ads.gd1;
import com.google.android.gms.internal.ads.h71;
import com.google.android.gms.internal.ads.nd1;
import com.google.android.gms.internal.ads.oa1;
import com.google.android.gms.internal.ads.p91;
import com.google.android.gms.internal.ads.qm;
import com.google.android.gms.internal.ads.r71;
import com.google.android.gms.internal.ads.rb1;
import com.google.android.gms.internal.ads.s71;
import com.google.android.gms.internal.ads.sa1;
import com.google.android.gms.internal.ads.sm;
import com.google.android.gms.internal.ads.t51;
import com.google.android.gms.internal.ads.u51;
import com.google.android.gms.internal.ads.u61;
import com.google.android.gms.internal.ads.u91;
import com.google.android.gms.internal.ads.ua1;
import com.google.android.gms.internal.ads.ub1;
import com.google.android.gms.internal.ads.v61;
import com.google.android.gms.internal.ads.w51;
import com.google.android.gms.internal.ads.w91;
import com.google.android.gms.internal.ads.x51;
import com.google.android.gms.internal.ads.x61;
import com.google.android.gms.internal.ads.z71;
import com.google.android.gms.internal.ads.za1;
import com.google.android.gms.internal.ads.zd1;
import com.google.android.gms.internal.measurement.m8_2;
import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.internal.measurement.o8_2;
import com.google.android.gms.internal.measurement.p8_2;
import com.google.firebase.iid.Registrar;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

/**
 * Holds no instance fields, so every static instance behaves the same in every method and they
 * differ only by identity.
 */
public final class XChaCha20Poly1305ProtoSerialization implements FlagSource, qm, f70, s71, h71, kotlin.coroutines.j_2, ComponentFactory, Converter, LoaderFactory {
    public static XChaCha20Poly1305ProtoSerialization lastInstance;
    public static final XChaCha20Poly1305ProtoSerialization instanceB = new XChaCha20Poly1305ProtoSerialization();
    public static final XChaCha20Poly1305ProtoSerialization instanceC = new XChaCha20Poly1305ProtoSerialization();
    public static final XChaCha20Poly1305ProtoSerialization instanceD = new XChaCha20Poly1305ProtoSerialization();
    public static final XChaCha20Poly1305ProtoSerialization instanceE = new XChaCha20Poly1305ProtoSerialization();
    public static final XChaCha20Poly1305ProtoSerialization instanceF = new XChaCha20Poly1305ProtoSerialization();
    public static final XChaCha20Poly1305ProtoSerialization instanceG = new XChaCha20Poly1305ProtoSerialization();
    public static final XChaCha20Poly1305ProtoSerialization instanceH = new XChaCha20Poly1305ProtoSerialization();
    public static final XChaCha20Poly1305ProtoSerialization instanceI = new XChaCha20Poly1305ProtoSerialization();
    public static final XChaCha20Poly1305ProtoSerialization instanceJ = new XChaCha20Poly1305ProtoSerialization();

    private XChaCha20Poly1305ProtoSerialization() {}

    /**
     * Requires size > 0 and capacity and used >= 0, and throws IllegalStateException rather than
     * IllegalArgumentException when one fails. The arguments are only checked and none is kept.
     */
    public XChaCha20Poly1305ProtoSerialization(int size, int capacity, int used) {
        if (!(size > 0)) {
            throw new IllegalStateException();
        }
        if (!(capacity >= 0)) {
            throw new IllegalStateException();
        }
        if (!(used >= 0)) {
            throw new IllegalStateException();
        }
        new LinkedList<>();
    }

    @Override
    public final Object zza_2() {
        // Reading FlagRegistry.flags first makes sure that class is initialized before the flag
        // value is read.
        List list = FlagRegistry.flags;
        ((o8_2) ((p8_2) m8_2.b.get())).getClass();
        return Long.valueOf(((Long) o8_2.b.a()).longValue());
    }

    @Override
    public final Loader build(LoaderRegistry registry) {
        return UnitLoader.INSTANCE;
    }

    /**
     * The value must be a ResponseBody or the cast throws ClassCastException. The result is
     * whatever f() returns.
     */
    @Override
    public final Object convert(Object value) throws IOException {
        return ((ResponseBody) value).f();
    }

    @Override
    public final Object k(JSONObject object) {
        Charset charset = sm.a;
        return new ByteArrayInputStream(object.toString().getBytes(sm.a));
    }

    @Override
    public final void zza_8(Object o) {
        ((d50) o).zze();
    }

    /**
     * Rejects any type URL but the XChaCha20Poly1305 one with an unchecked
     * IllegalArgumentException, which callers that catch only GeneralSecurityException will not
     * catch.
     */
    @Override
    public final o0_2 c(c81 keyData) throws GeneralSecurityException {
        r71 registry = x61.a;
        if (!((z71) keyData).a.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey");
        }
        try {
            if (false) {
                throw (zd1) null;
            } else {
                ub1 keyProto = ub1.y(((z71) keyData).c, gd1.b);
                // Only version 0 keys are read. Any other version fails before the key bytes are
                // touched.
                if (keyProto.v() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                rb1 outputPrefix = ((z71) keyData).e;
                v61 prefixType;
                // Maps prefix ordinals as 1 to v61.b, 2 and 4 to v61.c, and 3 to v61.d. Ordinal 0
                // and unknown ordinals throw. Because two ordinals share one result, the original
                // prefix cannot be recovered from the result.
                int ordinal = outputPrefix.ordinal();
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            prefixType = v61.d;
                        } else if (ordinal == 4) {
                            prefixType = v61.c;
                        } else {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.a());
                        }
                    } else {
                        prefixType = v61.c;
                    }
                } else {
                    prefixType = v61.b;
                }
                // The key bytes and keyData.f are passed on as given. A zd1 from parsing is turned
                // into a GeneralSecurityException without its cause.
                return u61.G(prefixType, f00.e(keyProto.z().c()), ((z71) keyData).f);
            }
        } catch (zd1 e) {
            throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
        }
    }

    /**
     * Builds an AesCtrHmacAeadKey template from w51 params. The AES-CTR part takes params.c and
     * params.a, the HMAC part takes params.d, params.f and params.b, and the output prefix comes
     * from params.e.
     */
    @Override
    public final a81 g(c51 keyFormat) throws GeneralSecurityException {
        w51 params = (w51) keyFormat;
        r71 registry = x51.a;
        za1 builder = ab1.v();
        builder.g("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey");
        nd1 keyFormatBuilder = p91.v();
        nd1 aesCtrBuilder = u91.w();
        nd1 aesCtrParamsBuilder = w91.w();
        // Every setter on a builder's b is preceded by d() on that same builder. New fields should
        // keep this order.
        aesCtrParamsBuilder.d();
        w91.z((w91) aesCtrParamsBuilder.b, params.c);
        w91 aesCtrParams = (w91) aesCtrParamsBuilder.b();
        aesCtrBuilder.d();
        u91.B((u91) aesCtrBuilder.b, aesCtrParams);
        aesCtrBuilder.d();
        u91.C((u91) aesCtrBuilder.b, params.a);
        u91 aesCtrFormat = (u91) aesCtrBuilder.b();
        keyFormatBuilder.d();
        p91.A((p91) keyFormatBuilder.b, aesCtrFormat);
        nd1 hmacBuilder = sa1.w();
        nd1 hmacParamsBuilder = ua1.x();
        hmacParamsBuilder.d();
        ua1.B((ua1) hmacParamsBuilder.b, params.d);
        t51 sha1 = t51.b;
        t51 hash = params.f;
        oa1 hashType;
        // Only the five hashes t51.b to t51.f are serializable, mapping in order to SHA1 through
        // SHA512. Any other value throws and names the value.
        if (sha1.equals(hash)) {
            hashType = oa1.SHA1;
        } else if (t51.c.equals(hash)) {
            hashType = oa1.SHA224;
        } else if (t51.d.equals(hash)) {
            hashType = oa1.SHA256;
        } else if (t51.e.equals(hash)) {
            hashType = oa1.SHA384;
        } else if (t51.f.equals(hash)) {
            hashType = oa1.SHA512;
        } else {
            throw new GeneralSecurityException("Unable to serialize HashType ".concat(String.valueOf(hash)));
        }
        hmacParamsBuilder.d();
        ua1.A((ua1) hmacParamsBuilder.b, hashType);
        ua1 hmacParams = (ua1) hmacParamsBuilder.b();
        hmacBuilder.d();
        sa1.B((sa1) hmacBuilder.b, hmacParams);
        hmacBuilder.d();
        sa1.C((sa1) hmacBuilder.b, params.b);
        sa1 hmacFormat = (sa1) hmacBuilder.b();
        keyFormatBuilder.d();
        p91.B((p91) keyFormatBuilder.b, hmacFormat);
        builder.h(((p91) keyFormatBuilder.b()).b());
        u51 defaultVariant = u51.b;
        u51 variant = params.e;
        rb1 prefix;
        // The variant map is u51.b to TINK, u51.c to CRUNCHY and u51.d to RAW. The parser maps
        // prefix ordinals 2 and 4 both to u51.c, so a key read with ordinal 4 is written back as
        // CRUNCHY.
        if (defaultVariant.equals(variant)) {
            prefix = rb1.TINK;
        } else if (u51.c.equals(variant)) {
            prefix = rb1.CRUNCHY;
        } else if (u51.d.equals(variant)) {
            prefix = rb1.RAW;
        } else {
            throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
        }
        builder.e(prefix);
        return a81.a((ab1) builder.b());
    }

    @Override
    public final Object create(h4_2 container) {
        return Registrar._lambda$getComponents$0$Registrar(container);
    }
}
