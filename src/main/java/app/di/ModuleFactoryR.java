/*
 * Routes a DiConstructor to one of two static CoreModuleInterface providers via ClassFactory,
 * chosen by the type fixed at construction. FIRST and SECOND are shared instances for types 0 and
 * 1.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class ModuleFactoryR implements ClassFactory {
    public final int type;
    public static final ModuleFactoryR FIRST = new ModuleFactoryR(0);
    public static final ModuleFactoryR SECOND = new ModuleFactoryR(1);

    public ModuleFactoryR(int i) {
        this.type = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return CoreModuleInterface.l(diConstructor);
            // Any type but 0, for example -1, takes this branch.
            default:
                return CoreModuleInterface.x(diConstructor);
        }
    }
}
