// Stand-in for Pandora (tech.linjiang.pandora, whataa/pandora), the in-app debug inspector, which Maven
// Central does not serve. The inspector UI is not rebuilt: the interceptor passes requests through.
package tech.linjiang.pandora;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class Pandora {

    private static final Pandora INSTANCE = new Pandora();

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request());
        }
    };

    public static Pandora get() {
        return INSTANCE;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }

    /** Shaking the device no longer opens the inspector; the stand-in has no shake detector to stop. */
    public void disableShakeSwitch() {
    }
}
