/*
 * Wraps two static CoreModuleInterface providers as a ClassFactory whose get() forwards the
 * DiConstructor to one of them, chosen by type. FIRST and SECOND are shared instances for types 0
 * and 1.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class ModuleFactoryG implements ClassFactory {
    public final int type;
    public static final ModuleFactoryG FIRST = new ModuleFactoryG(0);
    public static final ModuleFactoryG SECOND = new ModuleFactoryG(1);

    public ModuleFactoryG(int i) {
        this.type = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return CoreModuleInterface.b(diConstructor);
            // Any type but 0, negatives included, lands here.
            default:
                return CoreModuleInterface.n(diConstructor);
        }
    }
}
