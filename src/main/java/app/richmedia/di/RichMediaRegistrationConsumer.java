/*
 * Runs one of the module's registration methods on the DiRegistry it accepts, chosen by type: 0
 * calls a, and any other value calls c.
 */
package app.richmedia.di;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;

public final class RichMediaRegistrationConsumer implements Consumer {

    /**
     * 选择调用模块的哪个注册方法
     */
    public final int type;
    public final RichMediaLightModuleInterface module;

    public RichMediaRegistrationConsumer(RichMediaLightModuleInterface module, int type) {
        this.type = type;
        this.module = module;
    }

    @Override
    public final void accept(Object object) {
        switch (type) {
            case 0:
                // The argument is cast to DiRegistry, so accepting any other object throws
                // ClassCastException.
                RichMediaLightModuleInterface.a(module, (DiRegistry) object);
                return;
            default:
                RichMediaLightModuleInterface.c(module, (DiRegistry) object);
                return;
        }
    }
}
