/*
 * Wraps two static CoreModuleInterface providers as a ClassFactory selected by the final type
 * field. FIRST and SECOND are shared instances for types 0 and 1, so callers rarely need the
 * constructor.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class ModuleFactoryT implements ClassFactory {
    public final int type;
    public static final ModuleFactoryT FIRST = new ModuleFactoryT(0);
    public static final ModuleFactoryT SECOND = new ModuleFactoryT(1);

    public ModuleFactoryT(int i) {
        this.type = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return CoreModuleInterface.u(diConstructor);
            // Any type other than 0, negatives included, behaves like SECOND.
            default:
                return CoreModuleInterface.o(diConstructor);
        }
    }
}
