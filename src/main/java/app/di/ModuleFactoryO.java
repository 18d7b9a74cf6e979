/*
 * Wraps two static CoreModuleInterface providers as a ClassFactory, and get() picks one by the
 * fixed type field. FIRST and SECOND are shared instances holding types 0 and 1.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class ModuleFactoryO implements ClassFactory {
    public final int type;
    public static final ModuleFactoryO FIRST = new ModuleFactoryO(0);
    public static final ModuleFactoryO SECOND = new ModuleFactoryO(1);

    public ModuleFactoryO(int i) {
        this.type = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return CoreModuleInterface.a(diConstructor);
            // Every type but 0, negatives included, takes this branch.
            default:
                return CoreModuleInterface.r(diConstructor);
        }
    }
}
