/*
 * Lets a DiConstructor obtain objects from one of two static CoreModuleInterface providers, picked
 * by the final type field. FIRST and SECOND are shared instances for types 0 and 1.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class ModuleFactoryF implements ClassFactory {
    public final int type;
    public static final ModuleFactoryF FIRST = new ModuleFactoryF(0);
    public static final ModuleFactoryF SECOND = new ModuleFactoryF(1);

    public ModuleFactoryF(int i) {
        this.type = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return CoreModuleInterface.g(diConstructor);
            // Every type other than 0, such as 9, takes this branch.
            default:
                return CoreModuleInterface.e(diConstructor);
        }
    }
}
