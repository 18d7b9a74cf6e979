/*
 * Serves two static CoreModuleInterface providers through the ClassFactory interface, choosing
 * between them by the type fixed at construction. FIRST and SECOND are ready-made instances for
 * types 0 and 1.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class ModuleFactoryD implements ClassFactory {
    public final int type;
    public static final ModuleFactoryD FIRST = new ModuleFactoryD(0);
    public static final ModuleFactoryD SECOND = new ModuleFactoryD(1);

    public ModuleFactoryD(int i) {
        this.type = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return CoreModuleInterface.L(diConstructor);
            // Any type except 0, negative values included, ends here.
            default:
                return CoreModuleInterface.f(diConstructor);
        }
    }
}
