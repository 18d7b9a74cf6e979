/*
 * Exposes two static CoreModuleInterface providers to a DiConstructor as a ClassFactory. Which one
 * get() calls depends only on the final type field. FIRST and SECOND are shared instances for
 * types 0 and 1.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class ModuleFactoryC implements ClassFactory {
    public final int type;
    public static final ModuleFactoryC FIRST = new ModuleFactoryC(0);
    public static final ModuleFactoryC SECOND = new ModuleFactoryC(1);

    public ModuleFactoryC(int i) {
        this.type = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return CoreModuleInterface.z(diConstructor);
            // Every type other than 0, for example 3, takes this branch.
            default:
                return CoreModuleInterface.m(diConstructor);
        }
    }
}
