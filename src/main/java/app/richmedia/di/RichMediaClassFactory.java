/*
 * Lets a dependency-injection registry create objects through a RichMediaLightModuleInterface: get
 * picks one of the module's static factory methods by type and passes it the module and the
 * DiConstructor.
 */
package app.richmedia.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;

public final class RichMediaClassFactory implements ClassFactory {

    /**
     * 选择调用模块的哪个工厂方法
     */
    public final int type;
    public final RichMediaLightModuleInterface module;

    public RichMediaClassFactory(RichMediaLightModuleInterface module, int type) {
        this.type = type;
        this.module = module;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Any type other than 0 or 1 falls to the default branch and uses m.
        switch (type) {
            case 0:
                return RichMediaLightModuleInterface.i(module, diConstructor);
            case 1:
                return RichMediaLightModuleInterface.k(module, diConstructor);
            default:
                return RichMediaLightModuleInterface.m(module, diConstructor);
        }
    }
}
