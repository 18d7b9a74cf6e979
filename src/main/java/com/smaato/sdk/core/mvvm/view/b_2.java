/*
 * Binds up to three arguments ahead of time and supplies the fourth when accept is called, so a
 * static four-argument method can be passed where a one-argument Consumer is expected. The tag set
 * by the chosen constructor picks the target method. It is either a view-delegate callback that
 * receives an AdContentView, or an event-notification callback that receives an EventListener.
 * Otherwise it is one of five VAST parser callbacks, each receiving a String along with the shared
 * RegistryXmlParser, a builder or list, and a list.
 */
package com.smaato.sdk.core.mvvm.view;

import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.CompanionAdsParser;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.List;

public final class b_2 implements Consumer {
    /**
     * Tag in the range 0–6. The constructors are overloaded on the static type of their second
     * argument, so passing an Ad.Builder selects tag 2, while passing two plain Lists selects tag
     * 3.
     */
    public final int a;
    /**
     * The bound first, second and third arguments are kept as Object and cast back in accept
     * according to the tag.
     */
    public final Object b;
    public final Object c;
    public final Object d;

    public b_2(SmaatoSdkViewDelegate smaatoSdkViewDelegate, ImpressionCountingType impressionCountingType, Runnable runnable) {
        this.a = 0;
        this.b = smaatoSdkViewDelegate;
        this.c = impressionCountingType;
        this.d = runnable;
    }

    public b_2(EventListenerNotifications eventListenerNotifications, String first, String second) {
        this.a = 1;
        this.b = eventListenerNotifications;
        this.c = first;
        this.d = second;
    }

    public b_2(RegistryXmlParser registryXmlParser, Ad.Builder builder, List list) {
        this.a = 2;
        this.b = registryXmlParser;
        this.c = builder;
        this.d = list;
    }

    public b_2(RegistryXmlParser registryXmlParser, Creative.Builder builder, List list) {
        this.a = 4;
        this.b = registryXmlParser;
        this.c = builder;
        this.d = list;
    }

    public b_2(RegistryXmlParser registryXmlParser, Extension.Builder builder, List list) {
        this.a = 5;
        this.b = registryXmlParser;
        this.c = builder;
        this.d = list;
    }

    public b_2(RegistryXmlParser registryXmlParser, Linear.Builder builder, List list) {
        this.a = 6;
        this.b = registryXmlParser;
        this.c = builder;
        this.d = list;
    }

    public b_2(RegistryXmlParser registryXmlParser, List firstList, List secondList) {
        this.a = 3;
        this.b = registryXmlParser;
        this.c = firstList;
        this.d = secondList;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // The consumed object becomes the last argument. Its type depends on the tag:
        // AdContentView for 0, EventListener for 1 and String for 2–6. A mismatch throws
        // ClassCastException.
        switch (this.a) {
            case 0:
                SmaatoSdkViewDelegate.c((SmaatoSdkViewDelegate) this.b, (ImpressionCountingType) this.c, (Runnable) this.d, (AdContentView) obj);
                return;
            case 1:
                EventListenerNotifications.n((EventListenerNotifications) this.b, (String) this.c, (String) this.d, (EventListener) obj);
                return;
            case 2:
                AdParser.a((RegistryXmlParser) this.b, (Ad.Builder) this.c, (List) this.d, (String) obj);
                return;
            case 3:
                CompanionAdsParser.a((RegistryXmlParser) this.b, (List) this.c, (List) this.d, (String) obj);
                return;
            case 4:
                CreativeParser.c((RegistryXmlParser) this.b, (Creative.Builder) this.c, (List) this.d, (String) obj);
                return;
            case 5:
                ExtensionParser.a((RegistryXmlParser) this.b, (Extension.Builder) this.c, (List) this.d, (String) obj);
                return;
            // Reached by tag 6 from the Linear.Builder constructor, and by any unexpected tag.
            default:
                LinearParser.d((RegistryXmlParser) this.b, (Linear.Builder) this.c, (List) this.d, (String) obj);
                return;
        }
    }
}
