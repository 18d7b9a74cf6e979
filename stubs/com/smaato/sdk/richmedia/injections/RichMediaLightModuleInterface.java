// Stands in for the Smaato SDK's rich-media module (not served): the provider bodies and registrations
// its DI lambdas call. The SDK's ads are not rebuilt, so nothing is built or registered.
package com.smaato.sdk.richmedia.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;

public class RichMediaLightModuleInterface {
    public static Object i(RichMediaLightModuleInterface module, DiConstructor diConstructor) {
        return null;
    }

    public static Object k(RichMediaLightModuleInterface module, DiConstructor diConstructor) {
        return null;
    }

    public static Object m(RichMediaLightModuleInterface module, DiConstructor diConstructor) {
        return null;
    }

    public static void a(RichMediaLightModuleInterface module, DiRegistry registry) {
    }

    public static void c(RichMediaLightModuleInterface module, DiRegistry registry) {
    }
}
