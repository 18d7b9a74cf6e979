/*
 * Adapts two static CoreModuleInterface providers to ClassFactory. get() passes the DiConstructor
 * to the one chosen by the final type field. FIRST and SECOND are shared instances holding types 0
 * and 1.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class ModuleFactoryE implements ClassFactory {
    public final int type;
    public static final ModuleFactoryE FIRST = new ModuleFactoryE(0);
    public static final ModuleFactoryE SECOND = new ModuleFactoryE(1);

    public ModuleFactoryE(int i) {
        this.type = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return CoreModuleInterface.E(diConstructor);
            // A type of 2, or any other value but 0, behaves like SECOND.
            default:
                return CoreModuleInterface.K(diConstructor);
        }
    }
}
