/*
 * Serves two static CoreModuleInterface providers to a DiConstructor through ClassFactory. Which
 * one runs depends only on the final type set in the constructor. FIRST and SECOND cover types 0
 * and 1.
 */
package app.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final class ModuleFactoryP implements ClassFactory {
    public final int type;
    public static final ModuleFactoryP FIRST = new ModuleFactoryP(0);
    public static final ModuleFactoryP SECOND = new ModuleFactoryP(1);

    public ModuleFactoryP(int i) {
        this.type = i;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.type) {
            case 0:
                return CoreModuleInterface.i(diConstructor);
            // Type 8, like any value except 0, behaves as SECOND.
            default:
                return CoreModuleInterface.I(diConstructor);
        }
    }
}
