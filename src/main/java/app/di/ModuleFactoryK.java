/*
 * Exposes two static CoreModuleInterface providers as a ClassFactory. Because type is final, each
 * instance always calls the same one. FIRST and SECOND are shared instances for types 0 and 1.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class ModuleFactoryK implements ClassFactory {
    public final int type;
    public static final ModuleFactoryK FIRST = new ModuleFactoryK(0);
    public static final ModuleFactoryK SECOND = new ModuleFactoryK(1);

    public ModuleFactoryK(int i) {
        this.type = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return CoreModuleInterface.v(diConstructor);
            // Any type but 0, including negatives, takes this branch.
            default:
                return CoreModuleInterface.D(diConstructor);
        }
    }
}
